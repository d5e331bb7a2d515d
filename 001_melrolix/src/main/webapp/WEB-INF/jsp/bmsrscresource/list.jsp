<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>资源管理</h3>
<a href="${ctx}/bms/adm/bmsrscresource/beforeAddBmsRscResource.do">新增资源</a>
<ec:table items="list" var="m" tableId="BmsRscResourceExList" action="${ctx}/bms/adm/bmsrscresource/queryBmsRscResource.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="name" title="名称"><c:out value="${m.name}"/></ec:column>
		<ec:column property="url" title="URI"><c:out value="${m.url}"/></ec:column>
		<ec:column property="logPoint" title="记录日志"><c:out value="${m.logPoint}"/></ec:column>
		<ec:column property="tbTBmsRscFuncDTO.name" title="所属功能" sortable="false"><c:out value="${m.tbTBmsRscFuncDTO.name}"/> (<c:out value="${m.tbTBmsRscFuncDTO.id}"/>)</ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<a href="${ctx}/bms/adm/bmsrscresource/detailBmsRscResource.do?id=<c:out value='${m.id}'/>">详情</a>
			<a href="${ctx}/bms/adm/bmsrscresource/beforeEditBmsRscResource.do?id=<c:out value='${m.id}'/>">修改</a>
			<a href="${ctx}/bms/adm/bmsrscresource/beforeDeleteBmsRscResource.do?ids=<c:out value='${m.id}'/>">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
