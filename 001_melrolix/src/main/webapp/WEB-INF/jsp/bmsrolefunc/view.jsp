<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>角色功能详情</h3>
<table>
	<tr><td>角色</td><td><c:out value="${m.tbTBmsRoleDTO.name}"/> (<c:out value="${m.tbTBmsRoleDTO.id}"/>)</td></tr>
	<tr><td>功能</td><td><c:out value="${m.tbTBmsRscFuncDTO.name}"/> (<c:out value="${m.tbTBmsRscFuncDTO.id}"/>)</td></tr>
</table>
<a href="${ctx}/bms/adm/bmsrolefunc/beforeEditBmsRoleFunc.do?id=<c:out value='${m.id}'/>">修改</a>
<a href="${ctx}/bms/adm/bmsrolefunc/beforeDeleteBmsRoleFunc.do?ids=<c:out value='${m.id}'/>">删除</a>
<a href="${ctx}/bms/adm/bmsrolefunc/queryBmsRoleFunc.do">返回</a>
</body></html>
