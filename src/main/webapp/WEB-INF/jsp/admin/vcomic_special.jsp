<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画专题</title>
<script type="text/javascript">
function specialDo(action, id) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/vcomic_special_do_ajax.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	x.send('action=' + action + '&id=' + id);
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画专题</h1>
<form action="${ctx}/admin/vcomic_special.action" method="get">
类别 <input type="text" name="kind" size="4" value="<c:out value="${param.kind}"/>" />
状态 <input type="text" name="status" size="4" value="<c:out value="${param.status}"/>" />
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>名称</th><th>类别</th><th>状态</th><th>发布时间</th><th>排序</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listvcs}" var="s">
<tr>
	<td>${s.id}</td>
	<td><c:out value="${s.name}"/></td>
	<td>${s.kind}</td>
	<td>${s.status}</td>
	<td><fmt:formatDate value="${s.publishtime}" pattern="yyyy-MM-dd HH:mm"/></td>
	<td>${s.plus.index}</td>
	<td><c:choose>
		<c:when test="${s.plus.publish}">已发布 <a href="javascript:specialDo('unpublish', ${s.id})">取消发布</a></c:when>
		<c:otherwise>未发布 <a href="javascript:specialDo('publish', ${s.id})">发布</a></c:otherwise>
	</c:choose></td>
	<td>
		<a href="${ctx}/admin/vcomic_special_edit.action?id=${s.id}">漫画</a>
		<a href="${ctx}/admin/vcomic_special_edit_img.action?id=${s.id}">图片和链接</a>
	</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
