<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>修改密码</title>
<script>
function $(id) { return document.getElementById(id); }
</script>
</head>
<body>
<h3>修改密码</h3>
<div id="msgInfo" style="color:blue"></div>
<form method="post" action="${ctx}/bms/adm/bmsuser/changePassword.do" target="hideFrame">
<table>
	<tr><td>原密码</td><td><input type="password" name="oldPass"/></td></tr>
	<tr><td>新密码</td><td><input type="password" name="newPass1"/></td></tr>
	<tr><td>确认新密码</td><td><input type="password" name="newPass2"/></td></tr>
	<tr><td></td><td><input type="submit" value="修改"/></td></tr>
</table>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
