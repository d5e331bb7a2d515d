<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>用户地区</h3>
<a href="${ctx}/bms/adm/bmsuserlocations/beforeAddBmsUserLocations.do">新增</a>
<ec:table items="list" var="m" tableId="BmsUserLocationsExList" action="${ctx}/bms/adm/bmsuserlocations/queryBmsUserLocations.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="tbTBmsUserDTO.userLoginName" title="用户" sortable="false"><c:out value="${m.tbTBmsUserDTO.userLoginName}"/> (<c:out value="${m.tbTBmsUserDTO.id}"/>)</ec:column>
		<ec:column property="tbTBmsLocationDTO.name" title="可见地区" sortable="false"><c:out value="${m.tbTBmsLocationDTO.name}"/> (<c:out value="${m.tbTBmsLocationDTO.id}"/>)</ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<a href="${ctx}/bms/adm/bmsuserlocations/detailBmsUserLocations.do?id=<c:out value='${m.id}'/>">详情</a>
			<a href="${ctx}/bms/adm/bmsuserlocations/beforeEditBmsUserLocations.do?id=<c:out value='${m.id}'/>">修改</a>
			<a href="${ctx}/bms/adm/bmsuserlocations/beforeDeleteBmsUserLocations.do?ids=<c:out value='${m.id}'/>">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
