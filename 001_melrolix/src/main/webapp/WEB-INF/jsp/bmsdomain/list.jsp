<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<html><body>
<h3>代码域</h3>
<p><a href="${pageContext.request.contextPath}/bms/domain/bmsdomain/beforeAddBmsDomain.do">新增</a></p>
<ec:table items="list" var="m" tableId="BmsDomainExList" action="${pageContext.request.contextPath}/bms/domain/bmsdomain/queryBmsDomain.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${pageContext.request.contextPath}/images/table/*.gif">
	<ec:row>
		<ec:column property="name" title="名称"><c:out value="${m.name}"/></ec:column>
		<ec:column property="remark" title="备注"><c:out value="${m.remark}"/></ec:column>
		<ec:column property="op" title="操作" sortable="false">
			<c:url var="detail" value="/bms/domain/bmsdomain/detailBmsDomain.do"><c:param name="name" value="${m.name}"/></c:url>
			<c:url var="edit" value="/bms/domain/bmsdomain/beforeEditBmsDomain.do"><c:param name="name" value="${m.name}"/></c:url>
			<c:url var="del" value="/bms/domain/bmsdomain/beforeDeleteBmsDomain.do"><c:param name="ids" value="${m.name}"/></c:url>
			<a href="${fn:escapeXml(detail)}">详细</a> <a href="${fn:escapeXml(edit)}">修改</a> <a href="${fn:escapeXml(del)}">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
