<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>修改用户角色</h3>
<form method="post" action="${ctx}/bms/adm/bmsuserrole/editBmsUserRole.do" target="hideFrame">
	<table>
		<tr><td>用户编号</td><td><input type="text" name="userid" value="<c:out value='${m.tbTBmsUserDTO.id}'/>"/> <c:out value="${m.tbTBmsUserDTO.userLoginName}"/></td></tr>
		<tr><td>角色编号</td><td><input type="text" name="roleid" value="<c:out value='${m.tbTBmsRoleDTO.id}'/>"/> <c:out value="${m.tbTBmsRoleDTO.name}"/></td></tr>
		<tr><td>可授权下级</td><td><select name="authadm"><option value="0">否</option><option value="1" <c:if test="${m.authadm == '1'}">selected</c:if>>是</option></select></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${ctx}/bms/adm/bmsuserrole/queryBmsUserRole.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
