<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<p>日志监控<c:choose><c:when test="${state == 'running'}">已启动</c:when><c:otherwise>已停止</c:otherwise></c:choose></p>
<a href="${pageContext.request.contextPath}/bms/adm/bmslog/queryBmslog.do">返回日志列表</a>
</body></html>
