<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><body>
<h3>功能详情</h3>
<table>
	<tr><td>名称</td><td><c:out value="${m.name}"/></td></tr>
	<tr><td>类型</td><td><c:choose><c:when test="${m.menuFunc == '1'}">菜单</c:when><c:otherwise>功能</c:otherwise></c:choose></td></tr>
	<tr><td>入口地址</td><td><c:out value="${m.url}"/></td></tr>
	<tr><td>图标</td><td><c:out value="${m.icon}"/></td></tr>
	<tr><td>排序号</td><td><c:out value="${m.sortid}"/></td></tr>
	<tr><td>外联系统</td><td><c:if test="${m.outerAddr == '1'}">是</c:if></td></tr>
	<tr><td>适配器</td><td><c:out value="${m.adaptClass}"/></td></tr>
	<tr><td>备注</td><td><c:out value="${m.remark}"/></td></tr>
</table>
<h4>资源</h4>
<table border="1">
	<tr><th>名称</th><th>URI</th><th>记录日志</th></tr>
	<c:forEach items="${resourceList}" var="r">
		<tr><td><c:out value="${r.name}"/></td><td><c:out value="${r.url}"/></td><td><c:out value="${r.logPoint}"/></td></tr>
	</c:forEach>
</table>
<p>
	<a href="${ctx}/bms/adm/bmsrscfunc/beforeAddBmsRscFunc.do">增加子节点</a>
	<a href="${ctx}/bms/adm/bmsrscfunc/beforeEditBmsRscFunc.do">修改</a>
	<a href="${ctx}/bms/adm/bmsrscfunc/deleteBmsRscFunc.do" target="hideFrame" onclick="return confirm('删除该节点?')">删除</a>
</p>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
