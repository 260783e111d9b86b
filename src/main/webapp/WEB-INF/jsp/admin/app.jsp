<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>应用</title>
<script type="text/javascript">
function ajaxDo(data) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/app_do_ajax.action', true);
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
<h1>应用</h1>
<p>共 ${count} 个, 已发布 ${countpublish} 个, 未发布 ${countunpublish} 个 | <a href="${ctx}/admin/app_new.action">添加应用</a></p>
<form action="${ctx}/admin/app.action" method="get">
开发者: <select name="developerId">
<option value="">全部</option>
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}" <c:if test="${param.developerId == d.id}">selected="selected"</c:if>><c:out value="${d.title}" /></option>
</c:forEach>
</select>
<input type="submit" value="筛选" />
</form>
<table border="1">
<tr><th></th><th>ID</th><th>名称</th><th>程序代码</th><th>开发者</th><th>发布</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listapp}" var="a">
<tr>
<td><input type="checkbox" name="ids" value="${a.id}" /></td>
<td>${a.id}</td>
<td><c:out value="${a.name}" /></td>
<td><c:out value="${a.appCode}" /></td>
<td><c:out value="${a.developerTitle}" /></td>
<td>${a.publish ? '是' : '否'}</td>
<td><fmt:formatDate value="${a.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/app_edit.action?id=${a.id}">编辑</a>
<a href="${ctx}/admin/version.action?developerId=${a.developerId}&amp;appId=${a.id}">版本</a>
<a href="${ctx}/admin/thumb.action?appId=${a.id}">缩略图</a>
<input type="button" value="${a.publish ? '取消发布' : '发布'}" onclick="ajaxDo('action=${a.publish ? 'unpublish' : 'publish'}&amp;id=${a.id}')" />
<form action="${ctx}/admin/app_do.action" method="post">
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
