<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<h3>修改节点</h3>
<%-- the answer reloads the whole function screen, the parent of this frame --%>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmsrscfunc/editBmsRscFunc.do" target="hideFrame" onsubmit="return dropBlanks(this)">
	<table>
		<tr><td>名称</td><td><input type="text" name="name" value="<c:out value='${m.name}'/>"/></td></tr>
		<tr><td>类型</td><td>
			<label><input type="radio" name="menuFunc" value="1" <c:if test="${m.menuFunc == '1'}">checked</c:if>/>菜单(须有图标)</label>
			<label><input type="radio" name="menuFunc" value="0" <c:if test="${m.menuFunc == '0'}">checked</c:if>/>功能(带资源)</label></td></tr>
		<tr><td>入口地址</td><td><input type="text" name="url" size="50" value="<c:out value='${m.url}'/>"/></td></tr>
		<tr><td>图标</td><td><input type="text" name="icon" value="<c:out value='${m.icon}'/>"/></td></tr>
		<tr><td>外联系统</td><td><select name="outerAddr"><option value="0">否</option><option value="1" <c:if test="${m.outerAddr == '1'}">selected</c:if>>是</option></select></td></tr>
		<tr><td>适配器</td><td><input type="text" name="adaptClass" value="<c:out value='${m.adaptClass}'/>"/></td></tr>
		<tr><td>备注</td><td><input type="text" name="remark" value="<c:out value='${m.remark}'/>"/></td></tr>
	</table>
	<h4>资源(仅功能)</h4>
	<%-- resourceName, resourceURI and logPoint are read by index: each row posts all three --%>
	<table id="rows" border="1">
		<tr><th>名称</th><th>URI</th><th>记录日志</th><th></th></tr>
		<c:forEach items="${resourceList}" var="r">
			<tr>
				<td><input type="text" name="resourceName" value="<c:out value='${r.name}'/>"/></td>
				<td><input type="text" name="resourceURI" size="50" value="<c:out value='${r.url}'/>"/></td>
				<td><select name="logPoint"><option value="false">否</option><option value="true" <c:if test="${r.logPoint == 'true'}">selected</c:if>>是</option></select></td>
				<td><a href="#" onclick="return delRow(this)">删除</a></td>
			</tr>
		</c:forEach>
	</table>
	<a href="#" onclick="return addRow()">增加资源</a>
	<p><input type="submit" value="保存"/> <a href="javascript:history.go(-1)">返回</a></p>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
<script>
function addRow() {
	var tr = document.getElementById('rows').insertRow(-1);
	tr.innerHTML = '<td><input type="text" name="resourceName"/></td><td><input type="text" name="resourceURI" size="50"/></td>'
		+ '<td><select name="logPoint"><option value="false">否</option><option value="true">是</option></select></td>'
		+ '<td><a href="#" onclick="return delRow(this)">删除</a></td>';
	return false;
}
// a blank url, icon or adapter is not posted, so it stays null (the menus test null)
function dropBlanks(form) {
	var names = ['url', 'icon', 'adaptClass'];
	for (var i = 0; i < names.length; i++) {
		form.elements[names[i]].disabled = form.elements[names[i]].value == '';
	}
	setTimeout(function () {
		for (var i = 0; i < names.length; i++) {
			form.elements[names[i]].disabled = false;
		}
	}, 0);
	return true;
}
function delRow(a) {
	var tr = a.parentNode.parentNode;
	tr.parentNode.removeChild(tr);
	return false;
}
</script>
</body></html>
