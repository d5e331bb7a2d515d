<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>部门用户</title></head>
<body>
<%-- ticked: the users of the location; the page around reads the boxes named user --%>
<ec:table items="list" var="m" tableId="BmsUserExList" action="${ctx}/bms/adm/bmslocation/listUserForSel.do"
	rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="id" title="选择" sortable="false"><input type="checkbox" name="user" value="${fn:escapeXml(m.id)}" ${m.checked}/></ec:column>
		<ec:column property="userLoginName" title="登录名"><c:out value="${m.userLoginName}"/></ec:column>
		<ec:column property="userRealName" title="姓名"><c:out value="${m.userRealName}"/></ec:column>
		<ec:column property="tbTBmsLocationDTO.name" title="所属地区" sortable="false"><c:out value="${m.tbTBmsLocationDTO.name}"/></ec:column>
	</ec:row>
</ec:table>
</body>
</html>
