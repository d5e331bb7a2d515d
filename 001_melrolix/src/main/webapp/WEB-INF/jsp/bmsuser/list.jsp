<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>用户管理</title></head>
<body>
<h3>用户管理</h3>
<a href="${ctx}/bms/adm/bmsuser/beforeAddBmsUser.do">新增用户</a>
<ec:table items="list" var="m" tableId="BmsUserExList" action="${ctx}/bms/adm/bmsuser/queryBmsUser.do"
	retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit"
	rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="userLoginName" title="登录名"><c:out value="${m.userLoginName}"/></ec:column>
		<ec:column property="userRealName" title="姓名"><c:out value="${m.userRealName}"/></ec:column>
		<ec:column property="tbTBmsDeptDTO.name" title="部门" sortable="false"><c:out value="${m.tbTBmsDeptDTO.name}"/></ec:column>
		<ec:column property="tbTBmsLocationDTO.name" title="地区" sortable="false"><c:out value="${m.tbTBmsLocationDTO.name}"/></ec:column>
		<ec:column property="userEmail" title="电子邮件"><c:out value="${m.userEmail}"/></ec:column>
		<ec:column property="userStatus" title="状态"><c:out value="${m.userStatus == '1' ? '可用' : '停用'}"/></ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<c:set var="id" value="${fn:escapeXml(m.id)}"/>
			<a href="${ctx}/bms/adm/bmsuser/detailBmsUser.do?id=${id}">查看</a>
			<a href="${ctx}/bms/adm/bmsuser/beforeEditBmsUser.do?id=${id}">修改</a>
			<a href="${ctx}/bms/adm/bmsuser/beforeDeleteBmsUser.do?ids=${id}">删除</a>
			<a href="${ctx}/bms/adm/bmsuser/selCanVisitLocation.do?userid=${id}">可见地区</a>
		</ec:column>
	</ec:row>
</ec:table>
</body>
</html>
