<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><body>
<h3>新增资源</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmsrscresource/addBmsRscResource.do" target="hideFrame">
	<table>
		<tr><td>名称</td><td><input type="text" name="name"/></td></tr>
		<tr><td>URI</td><td><input type="text" name="url" size="50"/></td></tr>
		<tr><td>记录日志</td><td><select name="logPoint"><option value="false">否</option><option value="true">是</option></select></td></tr>
		<tr><td>所属功能编号</td><td><input type="text" name="funcid"/></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${pageContext.request.contextPath}/bms/adm/bmsrscresource/queryBmsRscResource.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
