<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>用户角色详情</h3>
<table>
	<tr><td>用户</td><td><c:out value="${m.tbTBmsUserDTO.userLoginName}"/> <c:out value="${m.tbTBmsUserDTO.userRealName}"/> (<c:out value="${m.tbTBmsUserDTO.id}"/>)</td></tr>
	<tr><td>角色</td><td><c:out value="${m.tbTBmsRoleDTO.name}"/> (<c:out value="${m.tbTBmsRoleDTO.id}"/>)</td></tr>
	<tr><td>可授权下级</td><td><c:choose><c:when test="${m.authadm == '1'}">是</c:when><c:otherwise>否</c:otherwise></c:choose></td></tr>
</table>
<a href="${ctx}/bms/adm/bmsuserrole/beforeEditBmsUserRole.do?id=<c:out value='${m.id}'/>">修改</a>
<a href="${ctx}/bms/adm/bmsuserrole/beforeDeleteBmsUserRole.do?ids=<c:out value='${m.id}'/>">删除</a>
<a href="${ctx}/bms/adm/bmsuserrole/queryBmsUserRole.do">返回</a>
</body></html>
