<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>用户角色</h3>
<a href="${ctx}/bms/adm/bmsuserrole/beforeAddBmsUserRole.do">新增</a>
<ec:table items="list" var="m" tableId="BmsUserRoleExList" action="${ctx}/bms/adm/bmsuserrole/queryBmsUserRole.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="tbTBmsUserDTO.userLoginName" title="用户" sortable="false"><c:out value="${m.tbTBmsUserDTO.userLoginName}"/> (<c:out value="${m.tbTBmsUserDTO.id}"/>)</ec:column>
		<ec:column property="tbTBmsRoleDTO.name" title="角色" sortable="false"><c:out value="${m.tbTBmsRoleDTO.name}"/> (<c:out value="${m.tbTBmsRoleDTO.id}"/>)</ec:column>
		<ec:column property="authadm" title="可授权下级"><c:choose><c:when test="${m.authadm == '1'}">是</c:when><c:otherwise>否</c:otherwise></c:choose></ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<a href="${ctx}/bms/adm/bmsuserrole/detailBmsUserRole.do?id=<c:out value='${m.id}'/>">详情</a>
			<a href="${ctx}/bms/adm/bmsuserrole/beforeEditBmsUserRole.do?id=<c:out value='${m.id}'/>">修改</a>
			<a href="${ctx}/bms/adm/bmsuserrole/beforeDeleteBmsUserRole.do?ids=<c:out value='${m.id}'/>">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
