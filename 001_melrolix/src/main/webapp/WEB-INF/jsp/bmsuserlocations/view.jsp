<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>用户地区详情</h3>
<table>
	<tr><td>用户</td><td><c:out value="${m.tbTBmsUserDTO.userLoginName}"/> <c:out value="${m.tbTBmsUserDTO.userRealName}"/> (<c:out value="${m.tbTBmsUserDTO.id}"/>)</td></tr>
	<tr><td>可见地区</td><td><c:out value="${m.tbTBmsLocationDTO.name}"/> (<c:out value="${m.tbTBmsLocationDTO.id}"/>)</td></tr>
</table>
<a href="${ctx}/bms/adm/bmsuserlocations/beforeEditBmsUserLocations.do?id=<c:out value='${m.id}'/>">修改</a>
<a href="${ctx}/bms/adm/bmsuserlocations/beforeDeleteBmsUserLocations.do?ids=<c:out value='${m.id}'/>">删除</a>
<a href="${ctx}/bms/adm/bmsuserlocations/queryBmsUserLocations.do">返回</a>
</body></html>
