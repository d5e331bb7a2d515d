<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>修改用户</title>
<script>
function pick(url) { window.open(url, 'picker', 'width=360,height=420,scrollbars=yes'); }
</script>
</head>
<body>
<h3>修改用户</h3>
<%-- every field of the user is posted: the update copies them all --%>
<form method="post" action="${ctx}/bms/adm/bmsuser/editBmsUser.do" target="hideFrame">
<table>
	<tr><td>登录名</td><td><input type="text" name="userLoginName" value="${fn:escapeXml(m.userLoginName)}"/></td></tr>
	<tr><td>密码</td><td><input type="password" name="userLoginPassword" value="${fn:escapeXml(m.userLoginPassword)}"/></td></tr>
	<tr><td>姓名</td><td><input type="text" name="userRealName" value="${fn:escapeXml(m.userRealName)}"/></td></tr>
	<tr><td>电子邮件</td><td><input type="text" name="userEmail" value="${fn:escapeXml(m.userEmail)}"/></td></tr>
	<tr><td>性别</td><td><select name="userSex">
		<option value="男"<c:if test="${m.userSex == '男'}"> selected="selected"</c:if>>男</option>
		<option value="女"<c:if test="${m.userSex == '女'}"> selected="selected"</c:if>>女</option></select></td></tr>
	<tr><td>手机</td><td><input type="text" name="userMobile" value="${fn:escapeXml(m.userMobile)}"/></td></tr>
	<tr><td>状态</td><td><select name="userStatus">
		<option value="1"<c:if test="${m.userStatus == '1'}"> selected="selected"</c:if>>可用</option>
		<option value="0"<c:if test="${m.userStatus != '1'}"> selected="selected"</c:if>>停用</option></select></td></tr>
	<tr><td>部门</td><td><input type="hidden" name="deptid" id="deptid" value="${fn:escapeXml(m.tbTBmsDeptDTO.id)}"/>
		<input type="text" id="deptName" readonly="readonly" value="${fn:escapeXml(m.tbTBmsDeptDTO.name)}"/>
		<input type="button" value="选择" onclick="pick('${ctx}/bms/adm/common/selDept.do')"/></td></tr>
	<tr><td>地区</td><td><input type="hidden" name="locationid" id="locationid" value="${fn:escapeXml(m.tbTBmsLocationDTO.id)}"/>
		<input type="text" id="locationName" readonly="readonly" value="${fn:escapeXml(m.tbTBmsLocationDTO.name)}"/>
		<input type="button" value="选择" onclick="pick('${ctx}/bms/adm/common/selLocation.do')"/></td></tr>
	<tr><td></td><td><input type="submit" value="保存"/> <input type="button" value="返回" onclick="history.back()"/></td></tr>
</table>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body>
</html>
