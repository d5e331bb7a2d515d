<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>修改资源</h3>
<form method="post" action="${ctx}/bms/adm/bmsrscresource/editBmsRscResource.do" target="hideFrame">
	<table>
		<tr><td>名称</td><td><input type="text" name="name" value="<c:out value='${m.name}'/>"/></td></tr>
		<tr><td>URI</td><td><input type="text" name="url" size="50" value="<c:out value='${m.url}'/>"/></td></tr>
		<tr><td>记录日志</td><td><select name="logPoint"><option value="false">否</option><option value="true" <c:if test="${m.logPoint == 'true'}">selected</c:if>>是</option></select></td></tr>
		<tr><td>所属功能编号</td><td><input type="text" name="funcid" value="<c:out value='${m.tbTBmsRscFuncDTO.id}'/>"/> <c:out value="${m.tbTBmsRscFuncDTO.name}"/></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${ctx}/bms/adm/bmsrscresource/queryBmsRscResource.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
