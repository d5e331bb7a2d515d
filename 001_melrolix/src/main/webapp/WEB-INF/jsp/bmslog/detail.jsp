<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<h3>日志详细</h3>
<table border="1">
	<tr><th>用户</th><td><c:out value="${log.userName}"/> (<c:out value="${log.userId}"/>)</td></tr>
	<tr><th>操作时间</th><td><c:out value="${log.operatingHours}"/></td></tr>
	<tr><th>操作</th><td><c:out value="${log.operationName}"/></td></tr>
	<tr><th>URL</th><td><c:out value="${log.urloperation}"/></td></tr>
	<tr><th>操作对象</th><td><c:out value="${log.objectDesc}"/></td></tr>
	<tr><th>所属应用</th><td><c:out value="${log.theirApplication}"/></td></tr>
	<tr><th>IP</th><td><c:out value="${log.ipAddr}"/></td></tr>
	<tr><th>成功</th><td><c:out value="${log.isSuccessStr}"/></td></tr>
	<tr><th>备注</th><td><c:out value="${log.remark}"/></td></tr>
</table>
<a href="${pageContext.request.contextPath}/bms/adm/bmslog/queryBmslog.do">返回</a>
</body></html>
