<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>分配地区用户</title>
<script src="${ctx}/webfx/xtree.js"></script>
<script>
var ctx = '${ctx}', dept = null;
// a department of the tree: its users in list1
function sel(id) {
	dept = id;
	frames['list1'].location.href = ctx + '/bms/adm/bmslocation/listUserForSel.do?id=' + encodeURIComponent(id);
}
// posts to the action and runs the script it answers
function call(url, body) {
	var req = new XMLHttpRequest();
	req.open('POST', ctx + url, false);
	req.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	req.send(body);
	eval(req.responseText);
}
function addSelected() {
	var boxes = frames['list1'].document.getElementsByName('user'), chks = [], nochks = [];
	for (var i = 0; i < boxes.length; i++) {
		(boxes[i].checked ? chks : nochks).push(boxes[i].value);
	}
	call('/bms/adm/bmslocation/addSelectedUser.do', 'chks=' + encodeURIComponent(chks.join(',')) + '&nochks=' + encodeURIComponent(nochks.join(',')));
}
function addAll() {
	if (dept) {
		call('/bms/adm/bmslocation/addAllUser.do', 'id=' + encodeURIComponent(dept));
	}
}
// reloads the table formId of the frame frameName
function submitForm(formId, frameName) {
	frames[frameName].document.getElementById(formId).submit();
}
</script>
</head>
<body>
<h3>分配地区用户</h3>
<input type="hidden" id="rootId" value="${fn:escapeXml(root.id)}"/><input type="hidden" id="rootName" value="${fn:escapeXml(root.name)}"/>
<table width="100%"><tr>
	<td valign="top" width="200">
<script>
var rid = document.getElementById('rootId').value;
if (rid) {
	document.write(new WebFXLoadTree(document.getElementById('rootName').value,
		ctx + '/bms/adm/bmslocation/listDeptChildsAjaxTree.do?pid=' + encodeURIComponent(rid), "javascript:sel('" + rid + "')"));
}
</script>
	</td>
	<td valign="top">部门用户
		<input type="button" value="添加选中用户" onclick="addSelected()"/> <input type="button" value="添加整个部门" onclick="addAll()"/><br/>
		<iframe name="list1" width="100%" height="360" frameborder="0"></iframe></td>
	<td valign="top">已分配用户<br/>
		<iframe name="list2" width="100%" height="360" frameborder="0"
			src="${ctx}/bms/adm/bmslocation/listSelectedUser.do?id=${fn:escapeXml(param.id)}"></iframe></td>
</tr></table>
<a href="${ctx}/bms/adm/bmslocation/detailBmsLocation.do">返回</a>
</body>
</html>
