<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>功能管理</title></head>
<frameset cols="260,*">
	<frame name="tree" src="${pageContext.request.contextPath}/bms/adm/bmsrscfunc/queryBmsRscFunc.do"/>
	<frame name="detail" src="about:blank"/>
</frameset>
</html>
