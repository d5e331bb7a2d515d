<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<b>权限管理系统</b> &nbsp; 当前用户: <c:out value="${sessionScope.loginUser.userRealName}"/> (<c:out value="${sessionScope.loginUser.userLoginName}"/>)
&nbsp; <a href="${pageContext.request.contextPath}/bms/loginOrOut/logout.do" target="_top">退出</a>
</body></html>
