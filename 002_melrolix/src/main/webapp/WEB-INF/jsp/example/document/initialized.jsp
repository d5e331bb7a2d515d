<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>启动流程</title></head>
<body>
<h3>启动流程</h3>
<p>流程实例: <c:out value="${entryId}"/><c:if test="${entryId == '-1'}"> (本地服务没有流程引擎，未启动)</c:if></p>
<table border="1" cellspacing="0" cellpadding="3">
	<tr><th>流程</th><td><c:out value="${binding.wfName}"/></td></tr>
	<tr><th>业务对象</th><td><c:out value="${binding.beanName}"/> <c:out value="${binding.beanId}"/></td></tr>
	<tr><th>标题</th><td><c:out value="${binding.title}"/></td></tr>
	<tr><th>发起人</th><td><c:out value="${binding.userName}"/></td></tr>
	<tr><th>查看地址</th><td><c:out value="${binding.viewUrl}"/></td></tr>
	<tr><th>修改地址</th><td><c:out value="${binding.editUrl}"/></td></tr>
	<tr><th>通知地址</th><td><c:out value="${binding.noticeUrl}"/></td></tr>
</table>
<p><a href="${ctx}/example/document/list.do">返回列表</a></p>
</body>
</html>
