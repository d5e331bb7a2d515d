<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>新增角色</h3>
<form method="post" action="${ctx}/bms/adm/bmsrole/addBmsRole.do" target="hideFrame">
	<table>
		<tr><td>角色名称</td><td><input type="text" name="name"/></td></tr>
		<tr><td>所属地区</td><td><select name="locationid">
			<option value="">--请选择--</option>
			<c:forEach items="${sessionScope.loginUser.tbTBmsUserLocationsDTOList}" var="l">
				<option value="<c:out value='${l.id}'/>"><c:out value="${l.name}"/></option>
			</c:forEach>
		</select></td></tr>
		<tr><td>备注</td><td><textarea name="remark"></textarea></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${ctx}/bms/adm/bmsrole/queryBmsRole.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
