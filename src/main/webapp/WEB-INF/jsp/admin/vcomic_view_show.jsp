<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>查看分镜</title>
<style type="text/css">
#pic { position: relative; display: inline-block; }
#pic a { position: absolute; border: 2px solid blue; color: blue; }
</style>
<script type="text/javascript">
function load() {
	var x = new XMLHttpRequest();
	x.open('GET', '${ctx}/admin/vcomicview_jsonget.action?pageId=${page.id}', true);
	x.onload = function() {
		var views = JSON.parse(x.responseText).listView || [];
		var pic = document.getElementById('pic');
		var list = document.getElementById('list');
		for (var i = 0; i < views.length; i++) {
			var v = views[i];
			var url = '${ctx}/admin/vcomic_view_show_plus.action?id=' + v.id + '&pageId=' + v.pageId
				+ '&x=' + v.x + '&y=' + v.y + '&x2=' + v.x2 + '&y2=' + v.y2 + '&w=' + v.w + '&h=' + v.h
				+ '&orderBy=' + v.orderBy + '&picture=' + encodeURIComponent('${page.picture}');
			var b = document.createElement('a');
			b.href = url;
			b.style.left = v.x + 'px';
			b.style.top = v.y + 'px';
			b.style.width = v.w + 'px';
			b.style.height = v.h + 'px';
			b.textContent = i + 1;
			pic.appendChild(b);
			var li = document.createElement('li');
			li.innerHTML = '<a href="' + url + '">分镜 ' + (i + 1) + '</a> (' + v.x + ',' + v.y + ' ' + v.w + 'x' + v.h + ')'
				+ (v.isGif ? ' 动态图' : '')
				+ ' <a href="${ctx}/admin/vcomic_view_gif.action?id=' + v.id + '">编辑动态图</a>';
			list.appendChild(li);
		}
	};
	x.send();
}
</script>
</head>
<body onload="load()">
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>查看分镜: <c:out value="${vc.name}"/></h1>
<p>页面 ID ${page.id}, 章节 ${page.chapterId}, 位置 ${page.position}</p>
<p>
<a href="${ctx}/admin/vcomic_page.action?comicId=${page.comicId}&amp;chapterId=${page.chapterId}">页面列表</a> |
<a href="${ctx}/admin/vcomic_view.action?pageId=${page.id}">编辑分镜</a>
<c:if test="${pageNext != null && pageNext.id != page.id}"> | <a href="${ctx}/admin/vcomic_view_show.action?pageId=${pageNext.id}">下一页</a></c:if>
</p>
<ol id="list"></ol>
<div id="pic"><img src="${ctx}/uploadimg/detail/${page.picture}" alt="" /></div>
</body>
</html>
