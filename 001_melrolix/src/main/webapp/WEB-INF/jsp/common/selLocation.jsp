<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>选择地区</title>
<script>
// hands the location to the form that opened this picker (its fields locationid and locationName)
function setLocationForParent(a) {
	var w = window.opener || window.parent;
	w.document.getElementById('locationid').value = a.getAttribute('data-id');
	w.document.getElementById('locationName').value = a.getAttribute('data-name');
	if (window.opener) { window.close(); }
	return false;
}
</script>
</head>
<body>
<ul>
<c:forEach items="${list}" var="l">
	<li><a href="#" data-id="${fn:escapeXml(l.id)}" data-name="${fn:escapeXml(l.name)}" onclick="return setLocationForParent(this)"><c:out value="${l.stepinfo}"/></a></li>
</c:forEach>
</ul>
</body>
</html>
