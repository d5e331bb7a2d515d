<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>修改部门</title></head>
<body>
<h3>修改部门</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmsdept/editBmsDept.do" target="hideFrame">
<table>
	<tr><td>部门名称</td><td><input type="text" name="name" value="${fn:escapeXml(m.name)}"/></td></tr>
	<tr><td>备注</td><td><input type="text" name="remark" value="${fn:escapeXml(m.remark)}"/></td></tr>
	<tr><td></td><td><input type="submit" value="保存"/> <input type="button" value="返回" onclick="history.back()"/></td></tr>
</table>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
