<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>地区明细</title>
<script>
// the ticked users, joined by commas, are removed from this location
function collect(form) {
	var boxes = document.getElementsByName('user'), ids = [];
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].checked) { ids.push(boxes[i].value); }
	}
	form.nochks.value = ids.join(',');
	return ids.length > 0;
}
</script>
</head>
<body>
<h3>地区明细</h3>
<table border="1" cellspacing="0">
	<tr><td>地区名称</td><td><c:out value="${m.name}"/></td></tr>
	<tr><td>路径</td><td><c:out value="${m.stepinfo}"/></td></tr>
	<tr><td>备注</td><td><c:out value="${m.remark}"/></td></tr>
</table>
<c:if test="${canVisit == 'true'}">
<%-- add, edit and delete act on this location, which the action remembers --%>
<form method="post" action="${ctx}/bms/adm/bmslocation/deleteBmsLocation.do" target="hideFrame" onsubmit="return confirm('确定删除该地区?')">
	<a href="${ctx}/bms/adm/bmslocation/beforeAddBmsLocation.do">新增下级地区</a>
	<a href="${ctx}/bms/adm/bmslocation/beforeEditBmsLocation.do">修改</a>
	<a href="${ctx}/bms/adm/bmslocation/addUserForLocationIdx.do?id=${fn:escapeXml(m.id)}">按部门分配用户</a>
	<a href="${ctx}/bms/adm/bmslocation/listLocationUserForSel.do">选择用户</a>
	<input type="submit" value="删除"/>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</c:if>
<%-- the locations one may maintain are those of the sign-in --%>
<c:if test="${canVisit != 'true'}"><p>您不能维护该地区(新增的地区重新登录后可维护)。</p></c:if>
<h4>该地区的用户</h4>
<form method="post" action="${ctx}/bms/adm/bmslocation/deleteSelectedUser.do" onsubmit="return collect(this)">
<table border="1" cellspacing="0">
	<tr><th></th><th>登录名</th><th>姓名</th><th>部门</th></tr>
<c:forEach items="${userlist}" var="u">
	<tr><td><input type="checkbox" name="user" value="${fn:escapeXml(u.id)}"/></td><td><c:out value="${u.userLoginName}"/></td>
		<td><c:out value="${u.userRealName}"/></td><td><c:out value="${u.tbTBmsDeptDTO.name}"/></td></tr>
</c:forEach>
</table>
<c:if test="${canVisit == 'true'}"><input type="hidden" name="nochks"/><input type="submit" value="移除选中用户"/></c:if>
</form>
</body>
</html>
