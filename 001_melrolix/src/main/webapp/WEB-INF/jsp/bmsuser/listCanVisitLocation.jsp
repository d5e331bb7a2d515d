<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>用户可见地区</title>
<script>
// the ticked locations as chks, the others as notChks, each joined by commas
function collect(form) {
	var boxes = document.getElementsByName('loc'), chks = [], notChks = [];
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
<h3>用户可见地区</h3>
<table border="1" cellspacing="0">
	<tr><th></th><th>地区</th><th>备注</th></tr>
<c:forEach items="${list}" var="l">
	<tr><td><input type="checkbox" name="loc" value="${fn:escapeXml(l.id)}"<c:if test="${l.checked}"> checked="checked"</c:if>/></td>
		<td><c:out value="${l.stepinfo}"/></td><td><c:out value="${l.remark}"/></td></tr>
</c:forEach>
</table>
<form method="post" action="${ctx}/bms/adm/bmsuser/saveUserLocations.do" target="hideFrame" onsubmit="return collect(this)">
	<input type="hidden" name="chks"/><input type="hidden" name="notChks"/>
	<input type="submit" value="提交"/> <a href="${ctx}/bms/adm/bmsuser/queryBmsUser.do">返回列表</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
