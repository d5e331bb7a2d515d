<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><script src="${pageContext.request.contextPath}/webfx/xtree.js"></script></head>
<body>
<h3>角色授权</h3>
<form method="post" action="${pageContext.request.contextPath}/bms/adm/bmsrole/defineRscForBmsRole.do" target="hideFrame">
<script>
function sel(id) {
}
var root;
${tree}
if (root) { document.write(root); }
</script>
	<input type="submit" value="保存授权"/> <a href="${pageContext.request.contextPath}/bms/adm/bmsrole/queryBmsRole.do">返回</a>
</form>
<iframe name="hideFrame" style="display:none"></iframe>
</body></html>
