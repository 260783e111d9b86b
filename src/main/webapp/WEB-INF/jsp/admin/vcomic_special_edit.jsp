<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>专题漫画</title>
<script type="text/javascript">
function searchComic() {
	var name = document.getElementById('searchName').value;
	var x = new XMLHttpRequest();
	x.open('GET', '${ctx}/admin/vcomic_special_searchcomic_ajax.action?name=' + encodeURIComponent(name), true);
	x.onload = function() {
		var list = JSON.parse(x.responseText);
		var box = document.getElementById('result');
		box.innerHTML = '';
		for (var i = 0; i < list.length; i++) {
			var label = document.createElement('label');
			var cb = document.createElement('input');
			cb.type = 'checkbox';
			cb.name = 'comicIds';
			cb.value = list[i].id;
			label.appendChild(cb);
			label.appendChild(document.createTextNode(' ' + list[i].id + ' ' + list[i].name));
			box.appendChild(label);
			box.appendChild(document.createElement('br'));
		}
		if (list.length == 0) box.textContent = '没有找到漫画';
	};
	x.send();
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>专题: <c:out value="${vcs.name}"/></h1>
<p><a href="${ctx}/admin/vcomic_special.action">专题列表</a> |
<a href="${ctx}/admin/vcomic_special_edit_img.action?id=${vcs.id}">图片和链接</a></p>
<h2>专题中的漫画</h2>
<table border="1">
<tr><th>ID</th><th>名称</th><th>章节</th><th>操作</th></tr>
<c:forEach items="${listcomic}" var="vc">
<tr>
	<td>${vc.id}</td>
	<td><c:out value="${vc.name}"/></td>
	<td>${vc.chapterCount}</td>
	<td><a href="${ctx}/admin/vcomic_special_edit_do.action?action=delete&amp;specialId=${vcs.id}&amp;comicId=${vc.id}" onclick="return confirm('从专题中移除?')">移除</a></td>
</tr>
</c:forEach>
</table>
<h2>添加漫画</h2>
<p>漫画名称 <input type="text" id="searchName" /> <button type="button" onclick="searchComic()">搜索</button></p>
<form action="${ctx}/admin/vcomic_special_edit_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="specialId" value="${vcs.id}" />
<div id="result"></div>
<p><input type="submit" value="添加选中的漫画" /></p>
</form>
</body>
</html>
