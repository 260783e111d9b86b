<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="viewjson">{"detailId":${detail.id},"listView":${jsondata}}</c:set>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>分镜</title>
<script type="text/javascript">
// Posts the JSON of the text area to view_add.action (which answers with an empty page), then
// reloads this page to show the stored views.
function saveViews(form) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', form.action);
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
	xhr.onload = function() {
		if (xhr.status == 200) {
			location.reload();
		} else {
			alert('保存失败: ' + xhr.status);
		}
	};
	xhr.send('json_view=' + encodeURIComponent(form.json_view.value));
	return false;
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>分镜: <c:out value="${detail.title}" /></h1>
<p>
<a href="${ctx}/admin/detail_edit.action?id=${detail.id}&amp;menuId=${detail.menuId}">返回内容</a>
<a href="${ctx}/admin/frame.action?level=4&amp;detailId=${detail.id}">分镜框架</a>
<a href="${ctx}/admin/view_jsonget.action?detailId=${detail.id}">JSON</a>
<c:if test="${not empty detailNext and detailNext.id != detail.id}"><a href="${ctx}/admin/view.action?detailId=${detailNext.id}">下一页: <c:out value="${detailNext.title}" /></a></c:if>
</p>
<p>图片 ${detail.imgWidth} x ${detail.imgHeight}</p>
<div style="position:relative; display:inline-block">
<img src="${ctx}/t/detail/src/${detail.thumb}" alt="" width="${detail.imgWidth}" height="${detail.imgHeight}" />
<c:forEach items="${listview}" var="v">
<div style="position:absolute; left:${v.x}px; top:${v.y}px; width:${v.w}px; height:${v.h}px; border:2px solid red">${v.orderBy}</div>
</c:forEach>
</div>
<table border="1">
<tr><th>ID</th><th>顺序</th><th>X</th><th>Y</th><th>X2</th><th>Y2</th><th>宽</th><th>高</th></tr>
<c:forEach items="${listview}" var="v">
<tr><td>${v.id}</td><td>${v.orderBy}</td><td>${v.x}</td><td>${v.y}</td><td>${v.x2}</td><td>${v.y2}</td><td>${v.w}</td><td>${v.h}</td></tr>
</c:forEach>
</table>
<h2>编辑</h2>
<p>格式: {"detailId":内容ID,"listView":[{"id":已有分镜ID或null,"x":0,"y":0,"x2":100,"y2":100,"w":100,"h":100,"orderBy":1}, ...]}。
列表中没有的已有分镜会被删除; x2, y2 超出图片时截到图片边缘。</p>
<form action="${ctx}/admin/view_add.action" method="post" onsubmit="return saveViews(this)">
<textarea name="json_view" rows="15" cols="100"><c:out value="${viewjson}" /></textarea><br />
<input type="submit" value="保存分镜" />
</form>
</body>
</html>
