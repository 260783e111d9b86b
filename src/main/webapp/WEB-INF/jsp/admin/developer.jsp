<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>开发者</title>
<script type="text/javascript">
function ajaxDo(data) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/developer_do_ajax.action', true);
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
<h1>开发者</h1>
<p>共 ${count} 个, 已发布 ${countpublish} 个, 未发布 ${countunpublish} 个 | <a href="${ctx}/admin/developer_new.action">添加开发者</a></p>
<table border="1">
<tr><th></th><th>ID</th><th>名称</th><th>开发者代码</th><th>用户名</th><th>发布</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listdeveloper}" var="d">
<tr>
<td><input type="checkbox" name="ids" value="${d.id}" /></td>
<td>${d.id}</td>
<td><c:out value="${d.title}" /></td>
<td><c:out value="${d.companyCode}" /></td>
<td><c:out value="${d.username}" /></td>
<td>${d.publish ? '是' : '否'}</td>
<td><fmt:formatDate value="${d.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/developer_edit.action?id=${d.id}">编辑</a>
<a href="${ctx}/admin/app.action?developerId=${d.id}">应用</a>
<input type="button" value="${d.publish ? '取消发布' : '发布'}" onclick="ajaxDo('action=${d.publish ? 'unpublish' : 'publish'}&amp;id=${d.id}')" />
<form action="${ctx}/admin/developer_do.action" method="post">
<input type="hidden" name="id" value="${d.id}" />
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
