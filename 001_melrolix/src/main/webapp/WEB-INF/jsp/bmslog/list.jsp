<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<%-- the date range storeQueryTime keeps for this module --%>
<c:set var="query" value="${sessionScope['_PATH_ATTRIBUTES_/bms/adm/bmslog']}"/>
<html><body>
<h3>访问日志</h3>
<p><a href="${pageContext.request.contextPath}/bms/adm/bmslog/switchLogger.do"><c:out value="${loggerState}"/></a></p>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmslog/storeQueryTime.do">
	操作时间 从 <input type="text" name="logdateBegin" value="${fn:escapeXml(query.logdateBegin)}"/>
	到 <input type="text" name="logdateEnd" value="${fn:escapeXml(query.logdateEnd)}"/> (yyyy-MM-dd)
	<input type="submit" value="查询"/>
</form>
<ec:table items="list" var="m" tableId="BmsLogExList" action="${pageContext.request.contextPath}/bms/adm/bmslog/queryBmslog.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${pageContext.request.contextPath}/images/table/*.gif">
	<ec:row>
		<ec:column property="userName" title="用户"><c:out value="${m.userName}"/></ec:column>
		<ec:column property="operatingHours" title="操作时间" cell="date" format="yyyy-MM-dd HH:mm:ss"/>
		<ec:column property="operationName" title="资源"><c:out value="${m.operationName}"/></ec:column>
		<ec:column property="objectDesc" title="操作对象"><c:out value="${m.objectDesc}"/></ec:column>
		<ec:column property="ipAddr" title="IP"><c:out value="${m.ipAddr}"/></ec:column>
		<ec:column property="isSuccessStr" title="成功" sortable="false"><c:out value="${m.isSuccessStr}"/></ec:column>
		<ec:column property="id" title="操作" sortable="false"><a href="${pageContext.request.contextPath}/bms/adm/bmslog/detailBmsLog.do?id=${fn:escapeXml(m.id)}">详细</a></ec:column>
	</ec:row>
</ec:table>
</body></html>
