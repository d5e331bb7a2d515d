<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>删除角色功能</h3>
<p>以下记录将被删除：</p>
<ul>
	<c:forEach items="${list}" var="m"><li><c:out value="${m.tbTBmsRoleDTO.name}"/> - <c:out value="${m.tbTBmsRscFuncDTO.name}"/></li></c:forEach>
</ul>
<form method="post" action="${ctx}/bms/adm/bmsrolefunc/deleteBmsRoleFunc.do" target="hideFrame">
	<input type="submit" value="确认删除"/> <a href="${ctx}/bms/adm/bmsrolefunc/queryBmsRoleFunc.do">取消</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
