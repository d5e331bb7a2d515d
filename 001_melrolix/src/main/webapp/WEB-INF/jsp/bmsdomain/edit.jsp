<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><body>
<h3>修改代码域</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/domain/bmsdomain/editBmsDomain.do" target="hideFrame">
	<table>
		<tr><th>名称</th><td><c:out value="${m.name}"/></td></tr>
		<tr><th>备注</th><td><input type="text" name="remark" value="${fn:escapeXml(m.remark)}"/></td></tr>
	</table>
	<input type="submit" value="保存"/>
	<a href="${pageContext.request.contextPath}/bms/domain/bmsdomain/queryBmsDomain.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
