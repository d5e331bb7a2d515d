<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<%-- the answer reloads the parent, the members page this list is shown in --%>
<form method="post" action="${ctx}/bms/adm/bmsrole/saveOrUpdateRoleUsers.do" onsubmit="return joinUsers(this)">
	<input type="hidden" name="roleid" value="<c:out value='${param.roleid}'/>"/>
	<input type="hidden" name="users"/>
	<table border="1">
		<tr><th></th><th>登录名</th><th>姓名</th><th>部门</th><th>地区</th></tr>
		<c:forEach items="${notCheckedUserList}" var="u">
			<tr>
				<td><input type="checkbox" name="chk" value="<c:out value='${u.id}'/>"/></td>
				<td><c:out value="${u.userLoginName}"/></td>
				<td><c:out value="${u.userRealName}"/></td>
				<td><c:out value="${u.tbTBmsDeptDTO.name}"/></td>
				<td><c:out value="${u.tbTBmsLocationDTO.name}"/></td>
			</tr>
		</c:forEach>
	</table>
	<label><input type="checkbox" name="authChilds" value="1"/>可授权下级</label>
	<input type="submit" value="添加选中用户"/>
</form>
<script>
function joinUsers(form) {
	var ids = [];
	var boxes = form.elements['chk'];
	boxes = boxes ? (boxes.length === undefined ? [boxes] : boxes) : [];
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].checked) ids.push(boxes[i].value);
	}
	if (ids.length == 0) { alert('请选择用户'); return false; }
	form.elements['users'].value = ids.join(',');
	return true;
}
</script>
</body></html>
