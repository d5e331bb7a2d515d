<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>删除角色</h3>
<p>以下角色将被删除，其成员和授权一并删除：</p>
<ul>
	<c:forEach items="${list}" var="m"><li><c:out value="${m.name}"/> (<c:out value="${m.tbTBmsLocationDTO.name}"/>)</li></c:forEach>
</ul>
<form method="post" action="${ctx}/bms/adm/bmsrole/deleteBmsRole.do" target="hideFrame">
	<input type="submit" value="确认删除"/> <a href="${ctx}/bms/adm/bmsrole/queryBmsRole.do">取消</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
