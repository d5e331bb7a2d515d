<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>权限管理系统</title></head>
<frameset rows="50,*">
	<frame name="top" src="${pageContext.request.contextPath}/bms/adm/top.do"/>
	<frameset cols="220,*">
		<frame name="left" src="${pageContext.request.contextPath}/bms/adm/left.do"/>
		<frame name="main" src="${pageContext.request.contextPath}/bms/adm/todo.do"/>
	</frameset>
</frameset>
</html>
