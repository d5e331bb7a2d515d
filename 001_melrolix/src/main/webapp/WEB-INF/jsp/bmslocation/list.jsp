<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><script src="${pageContext.request.contextPath}/webfx/xtree.js"></script></head>
<body>
<script>
function sel(id) {
	parent.detail.location.href = '${pageContext.request.contextPath}/bms/adm/bmslocation/detailBmsLocation.do?id=' + encodeURIComponent(id);
}
var root;
${tree}
if (root) { document.write(root); }
</script>
</body>
</html>
