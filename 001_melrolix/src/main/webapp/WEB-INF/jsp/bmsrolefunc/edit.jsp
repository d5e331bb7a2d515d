<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>修改角色功能</h3>
<form method="post" action="${ctx}/bms/adm/bmsrolefunc/editBmsRoleFunc.do" target="hideFrame">
	<table>
		<tr><td>角色编号</td><td><input type="text" name="roleid" value="<c:out value='${m.tbTBmsRoleDTO.id}'/>"/> <c:out value="${m.tbTBmsRoleDTO.name}"/></td></tr>
		<tr><td>功能编号</td><td><input type="text" name="funcid" value="<c:out value='${m.tbTBmsRscFuncDTO.id}'/>"/> <c:out value="${m.tbTBmsRscFuncDTO.name}"/></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${ctx}/bms/adm/bmsrolefunc/queryBmsRoleFunc.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
