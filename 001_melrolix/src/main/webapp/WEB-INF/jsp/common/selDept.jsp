<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>选择部门</title>
<script src="${pageContext.request.contextPath}/webfx/xtree.js"></script>
<script>
// hands the department to the form that opened this picker (its fields deptid and deptName)
function setDeptForParent(id, name) {
	var w = window.opener || window.parent;
	w.document.getElementById('deptid').value = id;
	w.document.getElementById('deptName').value = name;
	if (window.opener) { window.close(); }
}
</script>
</head>
<body>
<script>
var root;
${tree}
if (root) { document.write(root); }
</script>
</body>
</html>
