<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>新增用户地区</h3>
<form method="post" action="${ctx}/bms/adm/bmsuserlocations/addBmsUserLocations.do" target="hideFrame">
	<table>
		<tr><td>用户编号</td><td><input type="text" name="userid"/></td></tr>
		<tr><td>可见地区</td><td><select name="locationid">
			<c:forEach items="${sessionScope.loginUser.tbTBmsUserLocationsDTOList}" var="l">
				<option value="<c:out value='${l.id}'/>"><c:out value="${l.name}"/></option>
			</c:forEach>
		</select></td></tr>
	</table>
	<input type="submit" value="保存"/> <a href="${ctx}/bms/adm/bmsuserlocations/queryBmsUserLocations.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
