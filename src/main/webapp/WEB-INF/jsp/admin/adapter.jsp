<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>适配</title>
<script type="text/javascript">
function ajaxDo(data) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/adapter_do_ajax.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	x.send(data);
}
function deleteChecked() {
	var boxes = document.getElementsByName('ids'), data = 'action=delete';
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].checked) data += '&ids=' + boxes[i].value;
	}
	ajaxDo(data);
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>适配</h1>
<p><a href="${ctx}/admin/adapter_new.action">添加适配</a></p>
<table border="1">
<tr><th></th><th>ID</th><th>名称</th><th>适配代码</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listadapter}" var="a">
<tr>
<td><input type="checkbox" name="ids" value="${a.id}" /></td>
<td>${a.id}</td>
<td><c:out value="${a.name}" /></td>
<td><c:out value="${a.adapterCode}" /></td>
<td>${a.publish ? '是' : '否'}</td>
<td>
<a href="${ctx}/admin/adapter_edit.action?id=${a.id}">编辑</a>
<input type="button" value="${a.publish ? '取消发布' : '发布'}" onclick="ajaxDo('action=${a.publish ? 'unpublish' : 'publish'}&amp;id=${a.id}')" />
<form action="${ctx}/admin/adapter_do.action" method="post">
<input type="hidden" name="id" value="${a.id}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" />
</form>
</td>
</tr>
</c:forEach>
</table>
<p><input type="button" value="删除选中" onclick="deleteChecked()" /></p>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
