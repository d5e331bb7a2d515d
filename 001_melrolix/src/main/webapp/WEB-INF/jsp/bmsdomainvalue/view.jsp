<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<h3>代码值详细</h3>
<table border="1">
	<tr><th>代码域</th><td><c:out value="${m.tbTBmsDomainDTO.name}"/></td></tr>
	<tr><th>显示</th><td><c:out value="${m.domainlabel}"/></td></tr>
	<tr><th>值</th><td><c:out value="${m.domainvalue}"/></td></tr>
	<tr><th>顺序</th><td><c:out value="${m.indexsequnce}"/></td></tr>
	<tr><th>级别</th><td><c:out value="${m.domainLevel}"/></td></tr>
	<tr><th>上级代码值 id</th><td><c:out value="${m.parentId}"/></td></tr>
</table>
<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/queryBmsDomainvalue.do">返回</a>
</body></html>
