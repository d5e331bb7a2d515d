<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>角色成员</h3>
<table border="1">
	<tr><th>登录名</th><th>姓名</th><th>地区</th><th>可授权下级</th><th>操作</th></tr>
	<c:forEach items="${list}" var="ur">
		<tr>
			<td><c:out value="${ur.tbTBmsUserDTO.userLoginName}"/></td>
			<td><c:out value="${ur.tbTBmsUserDTO.userRealName}"/></td>
			<td><c:out value="${ur.tbTBmsUserDTO.tbTBmsLocationDTO.name}"/></td>
			<td><c:if test="${ur.authadm == '1'}">是</c:if></td>
			<td><a href="${ctx}/bms/adm/bmsrole/deleteRoleUsers.do?id=<c:out value='${ur.id}'/>" target="hideFrame" onclick="return confirm('从角色中删除该用户?')">删除</a></td>
		</tr>
	</c:forEach>
</table>
<h4>添加成员</h4>
<iframe src="${ctx}/bms/adm/bmsrole/listNotCheckedUsers.do?roleid=<c:out value='${roleid}'/>" width="100%" height="300"></iframe>
<p><a href="${ctx}/bms/adm/bmsrole/queryBmsRole.do">返回</a></p>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
