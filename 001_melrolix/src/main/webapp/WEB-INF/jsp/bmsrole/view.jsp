<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>角色详情</h3>
<table>
	<tr><td>角色名称</td><td><c:out value="${m.name}"/></td></tr>
	<tr><td>所属地区</td><td><c:out value="${m.tbTBmsLocationDTO.name}"/></td></tr>
	<tr><td>备注</td><td><c:out value="${m.remark}"/></td></tr>
</table>
<h4>授权功能</h4>
<ul>
	<c:forEach items="${listTBmsRoleFuncDTO}" var="rf"><li><c:out value="${rf.tbTBmsRscFuncDTO.name}"/></li></c:forEach>
</ul>
<h4>角色成员</h4>
<ul>
	<c:forEach items="${listTBmsUserRoleDTO}" var="ur"><li><c:out value="${ur.tbTBmsUserDTO.userLoginName}"/> (<c:out value="${ur.tbTBmsUserDTO.userRealName}"/>)</li></c:forEach>
</ul>
<a href="${ctx}/bms/adm/bmsrole/beforeEditBmsRole.do?id=<c:out value='${m.id}'/>">修改</a>
<a href="${ctx}/bms/adm/bmsrole/listRoleUsers.do?roleid=<c:out value='${m.id}'/>">成员</a>
<a href="${ctx}/bms/adm/bmsrole/beforeDefineRscForBmsRole.do?id=<c:out value='${m.id}'/>">授权</a>
<a href="${ctx}/bms/adm/bmsrole/beforeDeleteBmsRole.do?ids=<c:out value='${m.id}'/>">删除</a>
<a href="${ctx}/bms/adm/bmsrole/queryBmsRole.do">返回</a>
</body></html>
