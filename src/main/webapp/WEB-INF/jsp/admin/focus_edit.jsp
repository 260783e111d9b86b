<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑焦点</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑焦点: <c:out value="${detail.title}" /></h1>
<p><img src="${detail.thumbContextPath}" alt="" /><br />图片 ${detail.imgWidth} x ${detail.imgHeight}</p>
<form action="${ctx}/admin/focus_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${focus.id}" />
<input type="hidden" name="menuId" value="${focus.menuId}" />
<input type="hidden" name="articleId" value="${focus.articleId}" />
<input type="hidden" name="chapterId" value="${focus.chapterId}" />
<input type="hidden" name="detailId" value="${focus.detailId}" />
<p>X: <input type="text" name="x" value="${focus.x}" /> Y: <input type="text" name="y" value="${focus.y}" /></p>
<p>文字:<br /><textarea name="desc" rows="4" cols="60"><c:out value="${focus.desc}" /></textarea></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${focus.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!focus.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<p>
<a href="${ctx}/admin/focus_do_get.action?action=delete&amp;id=${focus.id}&amp;menuId=${focus.menuId}&amp;articleId=${focus.articleId}&amp;chapterId=${focus.chapterId}&amp;detailId=${focus.detailId}" onclick="return confirm('删除?')">删除此焦点</a>
<a href="${ctx}/admin/focus.action?menuId=${focus.menuId}&amp;articleId=${focus.articleId}&amp;chapterId=${focus.chapterId}&amp;detailId=${focus.detailId}">返回列表</a>
</p>
</body>
</html>
