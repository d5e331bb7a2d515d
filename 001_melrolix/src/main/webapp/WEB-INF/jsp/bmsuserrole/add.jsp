<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><body>
<h3>新增用户角色</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmsuserrole/addBmsUserRole.do" target="hideFrame">
	<table>
		<tr><td>用户编号</td><td><input type="text" name="userid"/></td></tr>
		<tr><td>角色编号</td><td><input type="text" name="roleid"/></td></tr>
		<tr><td>可授权下级</td><td><select name="authadm"><option value="0">否</option><option value="1">是</option></select></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${pageContext.request.contextPath}/bms/adm/bmsuserrole/queryBmsUserRole.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
