<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>内容排序</title>
<script type="text/javascript">
function move(btn, up) {
	var row = btn.parentNode.parentNode;
	var body = row.parentNode;
	if (up && row.previousElementSibling && row.previousElementSibling.className == 'item') {
		body.insertBefore(row, row.previousElementSibling);
	} else if (!up && row.nextElementSibling) {
		body.insertBefore(row.nextElementSibling, row);
	}
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>内容排序</h1>
<p>按表中自上而下的顺序保存 (第一行排序值为 1)。</p>
<form action="${ctx}/admin/detail_index_do.action" method="post">
<table border="1">
<tr><th>ID</th><th>图片</th><th>标题</th><th>当前排序</th><th>移动</th></tr>
<c:forEach items="${listdetail}" var="d">
<tr class="item">
<td>${d.id}<input type="hidden" name="detailIds" value="${d.id}" /></td>
<td><c:if test="${not empty d.thumb}"><img src="${d.thumbContextPath}" alt="" /></c:if></td>
<td><c:out value="${d.title}" /></td>
<td>${d.index}</td>
<td><input type="button" value="上移" onclick="move(this, true)" /> <input type="button" value="下移" onclick="move(this, false)" /></td>
</tr>
</c:forEach>
</table>
<p><input type="submit" value="保存顺序" /></p>
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
<p><a href="${ctx}/admin/detail.action?menuId=${detail.menuId}&amp;articleId=${detail.articleId}&amp;chapterId=${detail.chapterId}">返回列表</a></p>
</body>
</html>
