<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>登录</title></head>
<body>
<script>if (top != self) { top.location.href = self.location.href; }</script>
<h2>权限管理系统</h2>
<div id="msgs" style="color:red"><c:out value="${msgs}"/></div>
<form method="post" action="${pageContext.request.contextPath}/bms/loginOrOut/login.do">
	<table>
		<tr><td>用户名</td><td><input type="text" name="userName"/></td></tr>
		<tr><td>密码</td><td><input type="password" name="password"/></td></tr>
		<tr><td>验证码</td><td><input type="text" name="yzm" size="6"/>
			<img src="${pageContext.request.contextPath}/captcha.jpg" alt="验证码" onclick="this.src=this.src.split('?')[0]+'?'+new Date().getTime()"/></td></tr>
		<tr><td></td><td><input type="submit" value="登录"/></td></tr>
	</table>
</form>
</body>
</html>
