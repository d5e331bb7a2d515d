<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib uri="http://www.extremecomponents.org" prefix="ec" %>
<html><body>
<h3>代码值</h3>
<p><a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/beforeAddBmsDomainvalue.do">新增</a></p>
<ec:table items="list" var="m" tableId="BmsDomainvalueExList" action="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/queryBmsDomainvalue.do" retrieveRowsCallback="limit" filterRowsCallback="limit" sortRowsCallback="limit" rowsDisplayed="10" filterable="false" imagePath="${pageContext.request.contextPath}/images/table/*.gif">
	<ec:row>
		<ec:column property="tbTBmsDomainDTO.name" title="代码域"><c:out value="${m.tbTBmsDomainDTO.name}"/></ec:column>
		<ec:column property="domainlabel" title="显示"><c:out value="${m.domainlabel}"/></ec:column>
		<ec:column property="domainvalue" title="值"><c:out value="${m.domainvalue}"/></ec:column>
		<ec:column property="indexsequnce" title="顺序"><c:out value="${m.indexsequnce}"/></ec:column>
		<ec:column property="domainLevel" title="级别"><c:out value="${m.domainLevel}"/></ec:column>
		<ec:column property="id" title="操作" sortable="false">
			<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/detailBmsDomainvalue.do?id=${fn:escapeXml(m.id)}">详细</a>
			<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/beforeEditBmsDomainvalue.do?id=${fn:escapeXml(m.id)}">修改</a>
			<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/beforeDeleteBmsDomainvalue.do?ids=${fn:escapeXml(m.id)}">删除</a>
		</ec:column>
	</ec:row>
</ec:table>
</body></html>
