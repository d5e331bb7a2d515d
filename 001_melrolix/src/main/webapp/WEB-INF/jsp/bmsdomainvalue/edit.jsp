<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><body>
<h3>修改代码值</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/editBmsDomainvalue.do" target="hideFrame">
	<table>
		<tr><th>代码域</th><td><input type="text" name="domainname" value="${fn:escapeXml(m.tbTBmsDomainDTO.name)}"/></td></tr>
		<tr><th>显示</th><td><input type="text" name="domainlabel" value="${fn:escapeXml(m.domainlabel)}"/></td></tr>
		<tr><th>值</th><td><input type="text" name="domainvalue" value="${fn:escapeXml(m.domainvalue)}"/></td></tr>
		<tr><th>顺序</th><td><input type="text" name="indexsequnce" value="${fn:escapeXml(m.indexsequnce)}"/></td></tr>
		<tr><th>级别</th><td><input type="text" name="domainLevel" value="${fn:escapeXml(m.domainLevel)}"/></td></tr>
		<tr><th>上级代码值 id</th><td><input type="text" name="parentId" value="${fn:escapeXml(m.parentId)}"/></td></tr>
	</table>
	<input type="submit" value="保存"/>
	<a href="${pageContext.request.contextPath}/bms/domain/bmsdomainvalue/queryBmsDomainvalue.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
