<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><body>
<div id="appMessage" style="color:red"><c:out value="${requestScope['org.apache.struts.action.EXCEPTION'].message}"/></div>
<script>alert(document.getElementById('appMessage').innerText);</script>
<a href="javascript:history.go(-1)">返回</a>
</body></html>
