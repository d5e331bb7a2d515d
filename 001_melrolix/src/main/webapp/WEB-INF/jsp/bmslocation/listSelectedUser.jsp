<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>已分配用户</title></head>
<body>
<ec:table items="list" var="m" tableId="BmsUserExList2" action="${ctx}/bms/adm/bmslocation/listSelectedUser.do"
	rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="userLoginName" title="登录名"><c:out value="${m.userLoginName}"/></ec:column>
		<ec:column property="userRealName" title="姓名"><c:out value="${m.userRealName}"/></ec:column>
		<ec:column property="tbTBmsDeptDTO.name" title="部门" sortable="false"><c:out value="${m.tbTBmsDeptDTO.name}"/></ec:column>
	</ec:row>
</ec:table>
</body>
</html>
