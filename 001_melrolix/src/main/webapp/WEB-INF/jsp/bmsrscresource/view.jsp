<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>资源详情</h3>
<table>
	<tr><td>名称</td><td><c:out value="${m.name}"/></td></tr>
	<tr><td>URI</td><td><c:out value="${m.url}"/></td></tr>
	<tr><td>记录日志</td><td><c:out value="${m.logPoint}"/></td></tr>
	<tr><td>所属功能</td><td><c:out value="${m.tbTBmsRscFuncDTO.name}"/> (<c:out value="${m.tbTBmsRscFuncDTO.id}"/>)</td></tr>
</table>
<a href="${ctx}/bms/adm/bmsrscresource/beforeEditBmsRscResource.do?id=<c:out value='${m.id}'/>">修改</a>
<a href="${ctx}/bms/adm/bmsrscresource/beforeDeleteBmsRscResource.do?ids=<c:out value='${m.id}'/>">删除</a>
<a href="${ctx}/bms/adm/bmsrscresource/queryBmsRscResource.do">返回</a>
</body></html>
