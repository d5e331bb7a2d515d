<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%@ taglib prefix="bms" uri="/WEB-INF/bms.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<%-- the document states (code table DOC_DOMAIN_FUNC) --%>
<bms:hibernateLoad var="states" hql="from TBmsDomainvalueDTO v where v.tbTBmsDomainDTO.name = ? order by v.indexsequnce"><bms:param value="DOC_DOMAIN_FUNC"/></bms:hibernateLoad>
<html>
<head><title>示例文档</title></head>
<body>
<h3>示例文档</h3>
<c:if test="${doc != null}">
	<p>刚处理的文档: 编号 <c:out value="${doc.id}"/>，标题 <c:out value="${doc.title}"/>，状态 <c:out value="${doc.state}" default="(无)"/></p>
</c:if>
<table border="1" cellspacing="0" cellpadding="3">
	<tr><th>编号</th><th>标题</th><th>状态</th><th>操作</th></tr>
	<c:forEach items="${list}" var="m">
		<tr>
			<td><c:out value="${m.id}"/></td>
			<td><a href="${ctx}/example/document/detail.do?id=${fn:escapeXml(m.id)}"><c:out value="${m.title}"/></a></td>
			<td><c:forEach items="${states}" var="s"><c:if test="${s.domainvalue == m.state}"><c:out value="${s.domainlabel}"/></c:if></c:forEach></td>
			<td>
				<bms:userCanView uri="/example/document/beforeEdit.do"><a href="${ctx}/example/document/beforeEdit.do?id=${fn:escapeXml(m.id)}">修改</a></bms:userCanView>
				<bms:userCanView uri="/example/document/delete.do"><a href="${ctx}/example/document/delete.do?id=${fn:escapeXml(m.id)}" onclick="return confirm('确定删除该文档吗?');">删除</a></bms:userCanView>
				<bms:userCanView uri="/example/document/startWorkflow.do"><a href="${ctx}/example/document/startWorkflow.do?id=${fn:escapeXml(m.id)}">启动流程</a></bms:userCanView>
			</td>
		</tr>
	</c:forEach>
</table>
<p>只列出状态在您的数据权限 (DOC_DOMAIN_FUNC) 之内的文档；新写的文档要等流程通知给它一个状态。</p>
<bms:userCanView uri="/example/document/save.do"><p><a href="${ctx}/example/document/write.jsp">编写文档</a></p></bms:userCanView>

<h4>流程通知 (如流程引擎调用 workflowNotice)</h4>
<form method="post" action="${ctx}/example/document/workflowNotice.do" target="hideFrame"
	onsubmit="document.getElementById('hideFrame').onload = function() { location.href = '${ctx}/example/document/list.do'; };">
	文档编号 <input type="text" name="beanId" value="${fn:escapeXml(doc.id)}"/>
	状态 <select name="flowState">
		<c:forEach items="${states}" var="s"><option value="${fn:escapeXml(s.domainvalue)}"><c:out value="${s.domainlabel}"/></option></c:forEach>
	</select>
	<input type="submit" value="通知"/>
</form>
<iframe name="hideFrame" id="hideFrame" style="display:none"></iframe>
</body>
</html>
