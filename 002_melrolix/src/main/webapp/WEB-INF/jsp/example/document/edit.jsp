<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>修改文档</title></head>
<body>
<h3>修改文档</h3>
<form method="post" action="${ctx}/example/document/edit.do">
	<input type="hidden" name="id" value="${fn:escapeXml(doc.id)}"/>
	<p>标题 <input type="text" name="title" size="60" value="${fn:escapeXml(doc.title)}"/></p>
	<p>内容<br/><textarea name="content" rows="10" cols="60"><c:out value="${doc.content}"/></textarea></p>
	<p><input type="submit" value="保存"/> <a href="${ctx}/example/document/list.do">返回列表</a></p>
</form>
</body>
</html>
