<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>选择角色成员</title>
<script>
// the ticked users, joined by commas, become members of the role
function collect(form) {
	var boxes = document.getElementsByName('user'), ids = [];
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].checked) { ids.push(boxes[i].value); }
	}
	form.users.value = ids.join(',');
	return ids.length > 0;
}
</script>
</head>
<body>
<h3>选择角色成员</h3>
<form method="post" action="${ctx}/bms/adm/bmsrole/saveOrUpdateRoleUsers.do" target="hideFrame" onsubmit="return collect(this)">
<table border="1" cellspacing="0">
	<tr><th></th><th>登录名</th><th>姓名</th><th>部门</th><th>地区</th></tr>
<c:forEach items="${list}" var="u">
	<tr><td><input type="checkbox" name="user" value="${fn:escapeXml(u.id)}"/></td><td><c:out value="${u.userLoginName}"/></td>
		<td><c:out value="${u.userRealName}"/></td><td><c:out value="${u.tbTBmsDeptDTO.name}"/></td><td><c:out value="${u.tbTBmsLocationDTO.name}"/></td></tr>
</c:forEach>
</table>
<input type="hidden" name="roleid" value="${fn:escapeXml(param.roleid)}"/><input type="hidden" name="users"/>
<label><input type="checkbox" name="authChilds" value="1"/>可管理下级</label>
<input type="submit" value="添加"/>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
