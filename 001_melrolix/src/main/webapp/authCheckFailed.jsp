<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>无权访问</title></head>
<body>
<c:choose>
	<c:when test="${param.noauth == '1'}"><h3>对不起，您没有访问该功能的权限。</h3></c:when>
	<c:otherwise><h3>您尚未登录或登录已超时。</h3><a href="${pageContext.request.contextPath}/login.jsp" target="_top">重新登录</a></c:otherwise>
</c:choose>
</body>
</html>
