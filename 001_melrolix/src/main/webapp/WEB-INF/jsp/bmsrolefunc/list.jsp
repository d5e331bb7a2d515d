<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>角色功能</h3>
<a href="${ctx}/bms/adm/bmsrolefunc/beforeAddBmsRoleFunc.do">新增</a>
<ec:table items="list" var="m" tableId="BmsRoleFuncExList" action="${ctx}/bms/adm/bmsrolefunc/queryBmsRoleFunc.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="tbTBmsRoleDTO.name" title="角色" sortable="false"><c:out value="${m.tbTBmsRoleDTO.name}"/> (<c:out value="${m.tbTBmsRoleDTO.id}"/>)</ec:column>
		<ec:column property="tbTBmsRscFuncDTO.name" title="功能" sortable="false"><c:out value="${m.tbTBmsRscFuncDTO.name}"/> (<c:out value="${m.tbTBmsRscFuncDTO.id}"/>)</ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<a href="${ctx}/bms/adm/bmsrolefunc/detailBmsRoleFunc.do?id=<c:out value='${m.id}'/>">详情</a>
			<a href="${ctx}/bms/adm/bmsrolefunc/beforeEditBmsRoleFunc.do?id=<c:out value='${m.id}'/>">修改</a>
			<a href="${ctx}/bms/adm/bmsrolefunc/beforeDeleteBmsRoleFunc.do?ids=<c:out value='${m.id}'/>">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
