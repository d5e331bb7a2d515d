<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="url" value="${rsc.url}"/>
<c:if test="${fn:startsWith(url, '/')}"><c:set var="url" value="${pageContext.request.contextPath}${url}"/></c:if>
<html><body>
<c:choose>
	<c:when test="${rsc.outerAddr == '1'}">
		<%-- outer system: post the credential as c_ --%>
		<form id="app" method="post" action="<c:out value='${url}'/>"><input type="hidden" name="c_" id="c_"/></form>
		<script>
			document.getElementById('c_').value = decodeURIComponent('${credential}');
			document.getElementById('app').submit();
		</script>
	</c:when>
	<c:otherwise>
		<form id="app" method="get" action="<c:out value='${url}'/>"></form>
		<script>location.href = document.getElementById('app').action;</script>
	</c:otherwise>
</c:choose>
</body></html>
