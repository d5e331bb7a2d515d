<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><body>
<h3>新增代码域</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/domain/bmsdomain/addBmsDomain.do" target="hideFrame">
	<table>
		<tr><th>名称</th><td><input type="text" name="name"/></td></tr>
		<tr><th>备注</th><td><input type="text" name="remark"/></td></tr>
	</table>
	<input type="submit" value="保存"/>
	<a href="${pageContext.request.contextPath}/bms/domain/bmsdomain/queryBmsDomain.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
