<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<h3>删除代码域</h3>
<p>确认删除下列代码域及其代码值?</p>
<table border="1">
	<tr><th>名称</th><th>备注</th></tr>
	<c:forEach items="${list}" var="m">
		<tr><td><c:out value="${m.name}"/></td><td><c:out value="${m.remark}"/></td></tr>
	</c:forEach>
</table>
<form method="post" action="${pageContext.request.contextPath}/bms/domain/bmsdomain/deleteBmsDomain.do" target="hideFrame">
	<input type="submit" value="删除"/>
	<a href="${pageContext.request.contextPath}/bms/domain/bmsdomain/queryBmsDomain.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
