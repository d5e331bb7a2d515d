<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><body>
<h3>代码域详细</h3>
<table border="1">
	<tr><th>名称</th><td><c:out value="${m.name}"/></td></tr>
	<tr><th>备注</th><td><c:out value="${m.remark}"/></td></tr>
</table>
<h4>代码值</h4>
<c:url var="add" value="/bms/domain/bmsdomainvalue/beforeAddBmsDomainvalue.do"><c:param name="domainname" value="${m.name}"/></c:url>
<p><a href="${fn:escapeXml(add)}">新增代码值</a></p>
<table border="1">
	<tr><th>显示</th><th>值</th><th>顺序</th><th>级别</th><th>操作</th></tr>
	<c:forEach items="${listTBmsDomainvalueDTO}" var="v">
		<tr>
			<td><c:out value="${v.domainlabel}"/></td>
			<td><c:out value="${v.domainvalue}"/></td>
			<td><c:out value="${v.indexsequnce}"/></td>
			<td><c:out value="${v.domainLevel}"/></td>
			<td>
				<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/detailBmsDomainvalue.do?id=${fn:escapeXml(v.id)}">详细</a>
				<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/beforeEditBmsDomainvalue.do?id=${fn:escapeXml(v.id)}">修改</a>
				<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/beforeDeleteBmsDomainvalue.do?ids=${fn:escapeXml(v.id)}">删除</a>
			</td>
		</tr>
	</c:forEach>
</table>
<a href="${pageContext.request.contextPath}/bms/domain/bmsdomain/queryBmsDomain.do">返回</a>
</body></html>
