<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画页面</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画页面<c:if test="${vc != null}">: <a href="${ctx}/admin/vcomic_edit.action?id=${vc.id}"><c:out value="${vc.name}"/></a></c:if></h1>
<p><a href="${ctx}/admin/vcomic.action">漫画列表</a>
<c:if test="${vc != null}"> | <a href="${ctx}/admin/vcomic_chapter.action?comicId=${vc.id}">章节</a></c:if></p>
<form action="${ctx}/admin/vcomic_page.action" method="get">
漫画ID <input type="text" name="comicId" size="6" value="<c:out value="${param.comicId}"/>" />
章节ID <input type="text" name="chapterId" size="6" value="<c:out value="${param.chapterId}"/>" />
分镜 <select name="hasShot">
	<option value="">全部</option>
	<option value="true" <c:if test="${param.hasShot == 'true'}">selected="selected"</c:if>>已有分镜</option>
	<option value="false" <c:if test="${param.hasShot == 'false'}">selected="selected"</c:if>>需要分镜但没有</option>
</select>
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>漫画ID</th><th>章节ID</th><th>位置</th><th>标题</th><th>图片</th><th>宽x高</th><th>大小</th><th>操作</th></tr>
<c:forEach items="${listvcp}" var="vp">
<tr>
	<td>${vp.id}</td>
	<td>${vp.comicId}</td>
	<td>${vp.chapterId}</td>
	<td>${vp.position}</td>
	<td><c:out value="${vp.title}"/></td>
	<td><c:out value="${vp.picture}"/></td>
	<td>${vp.width}x${vp.height}</td>
	<td>${vp.size}</td>
	<td>
		<a href="${ctx}/admin/vcomic_view.action?pageId=${vp.id}">编辑分镜</a>
		<a href="${ctx}/admin/vcomic_view_show.action?pageId=${vp.id}">查看分镜</a>
		<a href="${ctx}/admin/vcomic_frame.action?level=4&amp;pageId=${vp.id}">分镜框架</a>
		<a href="${ctx}/admin/vcomic_thumb_remove.action?pageId=${vp.id}" onclick="return confirm('删除此页的缩略图?')">删除缩略图</a>
	</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
