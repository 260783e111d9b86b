<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加章节</h1>
<form action="${ctx}/admin/chapter_do.action" method="post">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="articleId" value="${articleId}" />
<input type="hidden" name="menuId" value="${menuId}" />
<p>标题: <input type="text" name="title" /></p>
<p>章节号: <input type="text" name="vol" /></p>
<p>作者: <input type="text" name="author" /></p>
<p>栏目: <select name="columnId">
<option value="">无</option>
<c:forEach items="${listcolumn}" var="col">
<option value="${col.id}"><c:out value="${col.title}" /></option>
</c:forEach>
</select></p>
<p>简介:<br /><textarea name="desc" rows="5" cols="60"></textarea></p>
<p>封面图片: <input type="text" name="img" size="40" /></p>
<p>发布时间: <input type="text" name="pubTime" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p>免费: <input type="radio" name="isfree" value="true" checked="checked" />是
<input type="radio" name="isfree" value="false" />否 (收费时保存后转到计费)</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/chapter.action?menuId=${menuId}&amp;articleId=${articleId}">返回列表</a></p>
</body>
</html>
