<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html><body>
<h3>待办事项</h3>
<p>请从左侧菜单选择功能。</p>
</body></html>
