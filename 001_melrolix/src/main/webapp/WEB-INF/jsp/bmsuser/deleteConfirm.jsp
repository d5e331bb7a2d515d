<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>删除用户</title></head>
<body>
<h3>确定删除以下用户?</h3>
<ul>
<c:forEach items="${list}" var="m">
	<li><c:out value="${m.userLoginName}"/> (<c:out value="${m.userRealName}"/>)</li>
</c:forEach>
</ul>
<form method="post" action="${ctx}/bms/adm/bmsuser/deleteBmsUser.do" target="hideFrame">
	<input type="submit" value="删除"/> <input type="button" value="取消" onclick="history.back()"/>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
