<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>地区管理</title></head>
<frameset cols="220,*">
	<frame name="tree" src="${pageContext.request.contextPath}/bms/adm/bmslocation/queryBmsLocation.do"/>
	<frame name="detail" src="about:blank"/>
</frameset>
</html>
