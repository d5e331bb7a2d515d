<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>选择地区用户</title>
<script>
// the ticked users of this page as chks, the others as notChks, each joined by commas
function collect(form) {
	var boxes = document.getElementsByName('user'), chks = [], notChks = [];
	for (var i = 0; i < boxes.length; i++) {
		(boxes[i].checked ? chks : notChks).push(boxes[i].value);
	}
	form.chks.value = chks.join(',');
	form.notChks.value = notChks.join(',');
	return true;
}
</script>
</head>
<body>
<h3>选择地区用户</h3>
<ec:table items="list" var="m" tableId="BmsUserExList" action="${ctx}/bms/adm/bmslocation/listLocationUserForSel.do"
	retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit"
	rowsDisplayed="10" filterable="false" imagePath="${ctx}/images/table/*.gif">
	<ec:row>
		<ec:column property="id" title="选择" sortable="false"><input type="checkbox" name="user" value="${fn:escapeXml(m.id)}" ${m.checked}/></ec:column>
		<ec:column property="userLoginName" title="登录名"><c:out value="${m.userLoginName}"/></ec:column>
		<ec:column property="userRealName" title="姓名"><c:out value="${m.userRealName}"/></ec:column>
		<ec:column property="tbTBmsDeptDTO.name" title="部门" sortable="false"><c:out value="${m.tbTBmsDeptDTO.name}"/></ec:column>
		<ec:column property="tbTBmsLocationDTO.name" title="所属地区" sortable="false"><c:out value="${m.tbTBmsLocationDTO.name}"/></ec:column>
	</ec:row>
</ec:table>
<form method="post" action="${ctx}/bms/adm/bmslocation/saveLocationUser.do" target="hideFrame" onsubmit="return collect(this)">
	<input type="hidden" name="chks"/><input type="hidden" name="notChks"/>
	<input type="submit" value="保存"/> <a href="${ctx}/bms/adm/bmslocation/detailBmsLocation.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
