<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>部门明细</title></head>
<body>
<h3>部门明细</h3>
<table border="1" cellspacing="0">
	<tr><td>部门名称</td><td><c:out value="${m.name}"/></td></tr>
	<tr><td>备注</td><td><c:out value="${m.remark}"/></td></tr>
</table>
<%-- add, edit and delete act on this department, which the action remembers --%>
<form method="post" action="${ctx}/bms/adm/bmsdept/deleteBmsDept.do" target="hideFrame" onsubmit="return confirm('确定删除该部门?')">
	<a href="${ctx}/bms/adm/bmsdept/beforeAddBmsDept.do">新增下级部门</a>
	<a href="${ctx}/bms/adm/bmsdept/beforeEditBmsDept.do">修改</a>
	<a href="${ctx}/bms/adm/bmsdept/showUsers.do?deptid=${fn:escapeXml(m.id)}">部门用户</a>
	<input type="submit" value="删除"/>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
