<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="bms" uri="/WEB-INF/bms.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%-- the label of the document's state, straight from the code table --%>
<bms:jdbcLoad var="state" scope="page" topOne="true" sql="SELECT MAX(DOMAIN_LABEL) AS LABEL FROM T_BMS_DOMAINVALUE WHERE DOMAIN_NAME = 'DOC_DOMAIN_FUNC' AND DOMAIN_VALUE = ?"><bms:param value="${doc.state}"/></bms:jdbcLoad>
<html>
<head><title>文档详情</title></head>
<body>
<h3>文档详情</h3>
<table border="1" cellspacing="0" cellpadding="3">
	<tr><th>编号</th><td><c:out value="${doc.id}"/></td></tr>
	<tr><th>标题</th><td><c:out value="${doc.title}"/></td></tr>
	<tr><th>内容</th><td><c:out value="${doc.content}"/></td></tr>
	<tr><th>状态</th><td><c:out value="${doc.state}"/> <c:out value="${state.LABEL}"/></td></tr>
</table>
<p>
	<a href="${ctx}/example/document/beforeEdit.do?id=${fn:escapeXml(doc.id)}">修改</a>
	<a href="${ctx}/example/document/delete.do?id=${fn:escapeXml(doc.id)}" onclick="return confirm('确定删除该文档吗?');">删除</a>
	<a href="${ctx}/example/document/startWorkflow.do?id=${fn:escapeXml(doc.id)}">启动流程</a>
	<a href="${ctx}/example/document/list.do">返回列表</a>
</p>
</body>
</html>
