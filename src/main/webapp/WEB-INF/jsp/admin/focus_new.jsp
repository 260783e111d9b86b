<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加焦点</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加焦点: <c:out value="${detail.title}" /></h1>
<p><img src="${detail.thumbContextPath}" alt="" /><br />图片 ${detail.imgWidth} x ${detail.imgHeight}</p>
<form action="${ctx}/admin/focus_do.action" method="post">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="menuId" value="${menuId}" />
<input type="hidden" name="articleId" value="${articleId}" />
<input type="hidden" name="chapterId" value="${chapterId}" />
<input type="hidden" name="detailId" value="${detailId}" />
<p>X: <input type="text" name="x" /> Y: <input type="text" name="y" /></p>
<p>文字:<br /><textarea name="desc" rows="4" cols="60"></textarea></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/focus.action?menuId=${menuId}&amp;articleId=${articleId}&amp;chapterId=${chapterId}&amp;detailId=${detailId}">返回列表</a></p>
</body>
</html>
