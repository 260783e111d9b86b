<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>框架</title>
<c:if test="${not empty param.detailId}">
<script type="text/javascript">
// Reads the effects, switchers and media of frame_jsonget.action into the choice lists of the inputs.
window.onload = function() {
	var xhr = new XMLHttpRequest();
	xhr.open('GET', '${ctx}/admin/frame_jsonget.action?detailId=<c:out value="${param.detailId}" />');
	xhr.onload = function() {
		var json = JSON.parse(xhr.responseText);
		fill('effects', json.listEffect);
		fill('switchers', json.listSwitcher);
		var groups = json.listMediaGroup || [];
		for (var i = 0; i < groups.length; i++) {
			fill('medias', groups[i].listMedia);
		}
	};
	xhr.send();
};
function fill(id, list) {
	var dl = document.getElementById(id);
	for (var i = 0; list && i < list.length; i++) {
		var o = document.createElement('option');
		o.value = list[i].id;
		o.label = list[i].title;
		dl.appendChild(o);
	}
}
</script>
</c:if>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>框架</h1>
<c:if test="${not empty detail}">
<p>内容: <c:out value="${detail.title}" />
<a href="${ctx}/admin/view.action?detailId=${detail.id}">分镜</a>
<a href="${ctx}/admin/frame_jsonget.action?detailId=${detail.id}">JSON</a>
<c:if test="${not empty detailNext and detailNext.id != detail.id}"><a href="${ctx}/admin/frame.action?level=4&amp;detailId=${detailNext.id}">下一页: <c:out value="${detailNext.title}" /></a></c:if>
</p>
<p><img src="${detail.thumbContextPath}" alt="" height="300" /></p>
</c:if>
<datalist id="effects"></datalist>
<datalist id="switchers"></datalist>
<datalist id="medias"></datalist>
<form action="${ctx}/admin/frame_do.action" method="post">
<table border="1">
<tr><th>ID</th><th>对象</th><th>背景色</th><th>特效</th><th>切换</th><th>音效</th><th>音乐</th><th>视频</th></tr>
<c:forEach items="${listframeView}" var="f">
<tr>
<td>${f.id}
<input type="hidden" name="id" value="${f.id}" />
<input type="hidden" name="level" value="${f.level}" />
<input type="hidden" name="articleId" value="${f.articleId}" />
<input type="hidden" name="chapterId" value="${f.chapterId}" />
<input type="hidden" name="detailId" value="${f.detailId}" />
<input type="hidden" name="viewId" value="${f.viewId}" />
</td>
<td>
<c:choose>
<c:when test="${f.level == 4}">分镜 ${f.view.orderBy}: (${f.view.x}, ${f.view.y}) ${f.view.w} x ${f.view.h}</c:when>
<c:when test="${f.level == 3}"><c:if test="${not empty f.detail.thumb}"><img src="${f.detail.thumbContextPath}" alt="" /></c:if> <c:out value="${f.detail.title}" /></c:when>
<c:when test="${f.level == 2}">章节: <c:out value="${f.chapter.title}" /></c:when>
<c:when test="${f.level == 1}">杂志: <c:out value="${f.article.title}" /></c:when>
</c:choose>
</td>
<td><input type="text" name="bgColor" value="${f.bgColor}" size="8" /></td>
<td><input type="text" name="effectId" value="${f.effectId}" size="4" list="effects" /> <c:out value="${f.effect.title}" /></td>
<td><input type="text" name="switcherId" value="${f.switcherId}" size="4" list="switchers" /> <c:out value="${f.switcher.title}" /></td>
<td><input type="text" name="soundId" value="${f.soundId}" size="4" list="medias" /> <c:out value="${f.mediaSound.title}" /></td>
<td><input type="text" name="musicId" value="${f.musicId}" size="4" list="medias" /> <c:out value="${f.mediaMusic.title}" /></td>
<td><input type="text" name="videoId" value="${f.videoId}" size="4" list="medias" /> <c:out value="${f.mediaVideo.title}" /></td>
</tr>
</c:forEach>
</table>
<c:if test="${not empty listframeView}"><p><input type="submit" value="保存框架" /></p></c:if>
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
