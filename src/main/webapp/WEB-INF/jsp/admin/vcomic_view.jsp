<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑分镜</title>
<style type="text/css">
#pic { position: relative; display: inline-block; }
#pic div { position: absolute; border: 2px solid red; }
</style>
<script type="text/javascript">
var pageId = ${page.id};
var views = [];
var corner = null;
function load() {
	var x = new XMLHttpRequest();
	x.open('GET', '${ctx}/admin/vcomicview_jsonget.action?pageId=' + pageId, true);
	x.onload = function() {
		views = JSON.parse(x.responseText).listView || [];
		draw();
	};
	x.send();
}
function readRows() {
	for (var i = 0; i < views.length; i++) {
		var v = views[i];
		v.x = parseInt(document.getElementById('x' + i).value, 10);
		v.y = parseInt(document.getElementById('y' + i).value, 10);
		v.x2 = parseInt(document.getElementById('x2' + i).value, 10);
		v.y2 = parseInt(document.getElementById('y2' + i).value, 10);
		v.w = v.x2 - v.x;
		v.h = v.y2 - v.y;
		v.orderBy = i;
	}
}
function draw() {
	var pic = document.getElementById('pic');
	var boxes = pic.getElementsByTagName('div');
	while (boxes.length > 0) pic.removeChild(boxes[0]);
	var rows = '';
	for (var i = 0; i < views.length; i++) {
		var v = views[i];
		var b = document.createElement('div');
		b.style.left = v.x + 'px';
		b.style.top = v.y + 'px';
		b.style.width = (v.x2 - v.x) + 'px';
		b.style.height = (v.y2 - v.y) + 'px';
		b.textContent = i + 1;
		pic.appendChild(b);
		rows += '<tr><td>' + (i + 1) + '</td><td>' + (v.id == null ? '新' : v.id) + '</td>'
			+ '<td><input size="4" id="x' + i + '" value="' + v.x + '"/></td>'
			+ '<td><input size="4" id="y' + i + '" value="' + v.y + '"/></td>'
			+ '<td><input size="4" id="x2' + i + '" value="' + v.x2 + '"/></td>'
			+ '<td><input size="4" id="y2' + i + '" value="' + v.y2 + '"/></td>'
			+ '<td><button type="button" onclick="move(' + i + ',-1)">上移</button>'
			+ '<button type="button" onclick="move(' + i + ',1)">下移</button>'
			+ '<button type="button" onclick="removeView(' + i + ')">删除</button>'
			+ (v.id == null ? '' : ' <a href="${ctx}/admin/vcomic_view_gif.action?id=' + v.id + '">动态图</a>')
			+ '</td></tr>';
	}
	document.getElementById('rows').innerHTML = rows;
}
function move(i, d) {
	readRows();
	var j = i + d;
	if (j < 0 || j >= views.length) return;
	var t = views[i]; views[i] = views[j]; views[j] = t;
	draw();
}
function removeView(i) {
	readRows();
	views.splice(i, 1);
	draw();
}
function picClick(e) {
	var r = document.getElementById('img').getBoundingClientRect();
	var px = Math.round(e.clientX - r.left), py = Math.round(e.clientY - r.top);
	if (corner == null) {
		corner = [px, py];
		document.getElementById('hint').textContent = '左上角 ' + px + ',' + py + ', 请点击右下角';
		return;
	}
	readRows();
	views.push({pageId: pageId, x: Math.min(corner[0], px), y: Math.min(corner[1], py),
		x2: Math.max(corner[0], px), y2: Math.max(corner[1], py)});
	corner = null;
	document.getElementById('hint').textContent = '点击图片的左上角和右下角添加分镜';
	draw();
}
function save() {
	readRows();
	var list = [];
	for (var i = 0; i < views.length; i++) {
		var v = views[i];
		list.push({id: v.id, pageId: pageId, x: v.x, y: v.y, x2: v.x2, y2: v.y2, w: v.w, h: v.h,
			orderBy: v.orderBy, isGif: v.isGif == true, imgGif: v.imgGif});
	}
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/vcomicview_add.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { load(); };
	x.send('json_view=' + encodeURIComponent(JSON.stringify({pageId: pageId, listView: list})));
}
</script>
</head>
<body onload="load()">
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑分镜: <c:out value="${vc.name}"/></h1>
<p>页面 ID ${page.id}, 章节 ${page.chapterId}, 位置 ${page.position}, ${page.width}x${page.height}</p>
<p>
<a href="${ctx}/admin/vcomic_page.action?comicId=${page.comicId}&amp;chapterId=${page.chapterId}">页面列表</a> |
<a href="${ctx}/admin/vcomic_view_show.action?pageId=${page.id}">查看分镜</a> |
<a href="${ctx}/admin/vcomic_frame.action?level=4&amp;pageId=${page.id}">分镜框架</a>
<c:if test="${pageNext != null && pageNext.id != page.id}"> | <a href="${ctx}/admin/vcomic_view.action?pageId=${pageNext.id}">下一页</a></c:if>
</p>
<p id="hint">点击图片的左上角和右下角添加分镜</p>
<table border="1">
<thead><tr><th>序号</th><th>ID</th><th>x</th><th>y</th><th>x2</th><th>y2</th><th>操作</th></tr></thead>
<tbody id="rows"></tbody>
</table>
<p><button type="button" onclick="readRows(); draw();">刷新预览</button> <button type="button" onclick="save()">保存分镜</button></p>
<div id="pic" onclick="picClick(event)"><img id="img" src="${ctx}/uploadimg/detail/${page.picture}" alt="" /></div>
</body>
</html>
