<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>部门用户</title></head>
<body>
<h3>部门用户</h3>
<table border="1" cellspacing="0">
	<tr><th>登录名</th><th>姓名</th><th>地区</th><th>电子邮件</th></tr>
<c:forEach items="${userList}" var="u">
	<tr><td><c:out value="${u.userLoginName}"/></td><td><c:out value="${u.userRealName}"/></td>
		<td><c:out value="${u.tbTBmsLocationDTO.name}"/></td><td><c:out value="${u.userEmail}"/></td></tr>
</c:forEach>
</table>
<a href="javascript:history.back()">返回</a>
</body>
</html>
