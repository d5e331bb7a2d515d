<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><body>
<h3>新增角色功能</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmsrolefunc/addBmsRoleFunc.do" target="hideFrame">
	<table>
		<tr><td>角色编号</td><td><input type="text" name="roleid"/></td></tr>
		<tr><td>功能编号</td><td><input type="text" name="funcid"/></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${pageContext.request.contextPath}/bms/adm/bmsrolefunc/queryBmsRoleFunc.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
