<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>动态图</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>分镜 ${view.id} 的动态图</h1>
<p>页面 ${view.pageId}, 章节 ${view.chapterId}, 漫画 ${view.comicId}: x ${view.x}, y ${view.y}, ${view.w}x${view.h}</p>
<p>
<a href="${ctx}/admin/vcomic_view.action?pageId=${view.pageId}">编辑分镜</a> |
<a href="${ctx}/admin/vcomic_view_show.action?pageId=${view.pageId}">查看分镜</a>
</p>
<c:if test="${view.isGif}">
<p>当前动态图:<br /><img src="${view.imgGif}" alt="" /></p>
</c:if>
<form action="${ctx}/admin/vcomic_view_gif_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="id" value="${view.id}" />
<p><label><input type="checkbox" name="isGif" value="true" <c:if test="${view.isGif}">checked="checked"</c:if> /> 使用动态图</label>
(勾选时须选择 GIF 文件; 不勾选则清除动态图)</p>
<p>GIF 文件: <input type="file" name="filegif" /></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
