<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画框架</title>
<script type="text/javascript">
// Fills the effect and media suggestion lists of the id inputs.
function loadOptions() {
	var x = new XMLHttpRequest();
	x.open('GET', '${ctx}/admin/vcomicframe_jsonget.action', true);
	x.onload = function() {
		var json = JSON.parse(x.responseText);
		var effects = document.getElementById('effects');
		var list = json.listEffect || [];
		for (var i = 0; i < list.length; i++) {
			var o = document.createElement('option');
			o.value = list[i].id;
			o.label = list[i].title;
			effects.appendChild(o);
		}
		var medias = document.getElementById('medias');
		var groups = json.listMediaGroup || [];
		for (var g = 0; g < groups.length; g++) {
			var ms = groups[g].listMedia || [];
			for (var j = 0; j < ms.length; j++) {
				var m = document.createElement('option');
				m.value = ms[j].id;
				m.label = groups[g].title + ' / ' + ms[j].title;
				medias.appendChild(m);
			}
		}
	};
	x.send();
}
</script>
</head>
<body onload="loadOptions()">
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画框架
<c:choose>
<c:when test="${param.level == '1'}">(漫画)</c:when>
<c:when test="${param.level == '2'}">(章节)</c:when>
<c:when test="${param.level == '3'}">(页面)</c:when>
<c:when test="${param.level == '4'}">(分镜)</c:when>
</c:choose></h1>
<p><a href="${ctx}/admin/vcomic.action">漫画列表</a>
<c:if test="${vpage != null}">
| 页面 ${vpage.id} (章节 ${vpage.chapterId}, 位置 ${vpage.position})
| <a href="${ctx}/admin/vcomic_view.action?pageId=${vpage.id}">编辑分镜</a>
<c:if test="${vpageNext != null && vpageNext.id != vpage.id}">| <a href="${ctx}/admin/vcomic_frame.action?level=4&amp;pageId=${vpageNext.id}">下一页</a></c:if>
</c:if>
</p>
<datalist id="effects"></datalist>
<datalist id="medias"></datalist>
<form action="${ctx}/admin/vcomicframe_do.action" method="post">
<table border="1">
<tr><th>对象</th><th>背景色</th><th>特效ID</th><th>音效ID</th><th>音乐ID</th><th>视频ID</th><th>当前设置</th><th>下级</th></tr>
<c:forEach items="${listframeView}" var="f">
<tr>
	<td>
		<input type="hidden" name="id" value="${f.id}" />
		<input type="hidden" name="level" value="${f.level}" />
		<input type="hidden" name="viewId" value="${f.viewId}" />
		<input type="hidden" name="comicId" value="${f.comicId}" />
		<input type="hidden" name="chapterId" value="${f.chapterId}" />
		<input type="hidden" name="pageId" value="${f.pageId}" />
		<c:choose>
		<c:when test="${f.level == 1}">漫画 ${f.comicId} <c:out value="${f.comic.name}"/></c:when>
		<c:when test="${f.level == 2}">章节 ${f.chapterId} <c:out value="${f.chapter.name}"/></c:when>
		<c:when test="${f.level == 3}">页面 ${f.pageId} 位置 ${f.page.position}</c:when>
		<c:otherwise>分镜 ${f.viewId} (${f.view.x},${f.view.y} ${f.view.w}x${f.view.h})</c:otherwise>
		</c:choose>
	</td>
	<td><input type="text" name="bgColor" size="8" value="${f.bgColor}" /></td>
	<td><input type="text" name="effectId" size="4" list="effects" value="${f.effectId}" /></td>
	<td><input type="text" name="soundId" size="4" list="medias" value="${f.soundId}" /></td>
	<td><input type="text" name="musicId" size="4" list="medias" value="${f.musicId}" /></td>
	<td><input type="text" name="videoId" size="4" list="medias" value="${f.videoId}" /></td>
	<td>
		<c:if test="${f.effect != null}">特效: <c:out value="${f.effect.title}"/> </c:if>
		<c:if test="${f.mediaSound != null}">音效: <c:out value="${f.mediaSound.title}"/> </c:if>
		<c:if test="${f.mediaMusic != null}">音乐: <c:out value="${f.mediaMusic.title}"/> </c:if>
		<c:if test="${f.mediaVideo != null}">视频: <c:out value="${f.mediaVideo.title}"/></c:if>
	</td>
	<td>
		<c:choose>
		<c:when test="${f.level == 1}"><a href="${ctx}/admin/vcomic_frame.action?level=2&amp;comicId=${f.comicId}">章节框架</a></c:when>
		<c:when test="${f.level == 2}"><a href="${ctx}/admin/vcomic_frame.action?level=3&amp;chapterId=${f.chapterId}">页面框架</a></c:when>
		<c:when test="${f.level == 3}"><a href="${ctx}/admin/vcomic_frame.action?level=4&amp;pageId=${f.pageId}">分镜框架</a></c:when>
		<c:otherwise><a href="${ctx}/admin/vcomic_view_gif.action?id=${f.viewId}">动态图</a></c:otherwise>
		</c:choose>
	</td>
</tr>
</c:forEach>
</table>
<p><input type="submit" value="保存" /></p>
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
