<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><title>用户明细</title></head>
<body>
<h3>用户明细</h3>
<table border="1" cellspacing="0">
	<tr><td>登录名</td><td><c:out value="${m.userLoginName}"/></td></tr>
	<tr><td>姓名</td><td><c:out value="${m.userRealName}"/></td></tr>
	<tr><td>电子邮件</td><td><c:out value="${m.userEmail}"/></td></tr>
	<tr><td>性别</td><td><c:out value="${m.userSex}"/></td></tr>
	<tr><td>手机</td><td><c:out value="${m.userMobile}"/></td></tr>
	<tr><td>状态</td><td><c:out value="${m.userStatus == '1' ? '可用' : '停用'}"/></td></tr>
	<tr><td>部门</td><td><c:out value="${m.tbTBmsDeptDTO.name}"/></td></tr>
	<tr><td>地区</td><td><c:out value="${m.tbTBmsLocationDTO.name}"/></td></tr>
</table>
<h4>角色</h4>
<ul>
<c:forEach items="${listTBmsUserRoleDTO}" var="ur">
	<li><c:out value="${ur.tbTBmsRoleDTO.name}"/></li>
</c:forEach>
</ul>
<h4>可见地区</h4>
<ul>
<c:forEach items="${listTBmsUserLocationsDTO}" var="ul">
	<li><c:out value="${ul.tbTBmsLocationDTO.stepinfo}"/></li>
</c:forEach>
</ul>
<a href="${ctx}/bms/adm/bmsuser/beforeEditBmsUser.do?id=${fn:escapeXml(m.id)}">修改</a>
<a href="${ctx}/bms/adm/bmsuser/selCanVisitLocation.do?userid=${fn:escapeXml(m.id)}">可见地区</a>
<a href="${ctx}/bms/adm/bmsuser/queryBmsUser.do">返回列表</a>
</body>
</html>
