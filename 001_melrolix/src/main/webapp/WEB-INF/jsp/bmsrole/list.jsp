<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>角色管理</h3>
<a href="${ctx}/bms/adm/bmsrole/beforeAddBmsRole.do">新增角色</a>
<ec:table items="list" var="m" tableId="BmsRoleExList" action="${ctx}/bms/adm/bmsrole/queryBmsRole.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="name" title="角色名称"><c:out value="${m.name}"/></ec:column>
		<ec:column property="tbTBmsLocationDTO.name" title="所属地区" sortable="false"><c:out value="${m.tbTBmsLocationDTO.name}"/></ec:column>
		<ec:column property="remark" title="备注"><c:out value="${m.remark}"/></ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<a href="${ctx}/bms/adm/bmsrole/detailBmsRole.do?id=<c:out value='${m.id}'/>">详情</a>
			<a href="${ctx}/bms/adm/bmsrole/beforeEditBmsRole.do?id=<c:out value='${m.id}'/>">修改</a>
			<a href="${ctx}/bms/adm/bmsrole/listRoleUsers.do?roleid=<c:out value='${m.id}'/>">成员</a>
			<a href="${ctx}/bms/adm/bmsrole/beforeDefineRscForBmsRole.do?id=<c:out value='${m.id}'/>">授权</a>
			<a href="${ctx}/bms/adm/bmsrole/beforeDeleteBmsRole.do?ids=<c:out value='${m.id}'/>">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
