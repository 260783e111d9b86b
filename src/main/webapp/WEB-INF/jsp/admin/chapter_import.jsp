<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>导入章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>导入章节</h1>
<form action="${ctx}/admin/chapter_import.action" method="get">
<input type="hidden" name="menuId" value="${menuId}" />
<input type="hidden" name="articleId" value="${articleId}" />
查找来源杂志, 标题: <input type="text" name="title" value="<c:out value="${param.title}" />" />
<input type="submit" value="查找" />
</form>
<c:if test="${not empty listart}">
<table border="1">
<tr><th>ID</th><th>标题</th><th>期号</th><th>操作</th></tr>
<c:forEach items="${listart}" var="a">
<tr>
<td>${a.id}</td>
<td><c:out value="${a.title}" /></td>
<td>${a.number}</td>
<td><a href="${ctx}/admin/chapter_import.action?menuId=${menuId}&amp;articleId=${articleId}&amp;artId=${a.id}">选择章节</a></td>
</tr>
</c:forEach>
</table>
</c:if>
<c:if test="${not empty listcha}">
<h2>来源杂志的章节</h2>
<form action="${ctx}/admin/chapter_import_do.action" method="post">
<input type="hidden" name="menuId" value="${menuId}" />
<input type="hidden" name="articleId" value="${articleId}" />
<table border="1">
<tr><th>选择</th><th>ID</th><th>章节号</th><th>标题</th><th>页数</th></tr>
<c:forEach items="${listcha}" var="ch">
<tr>
<td><input type="checkbox" name="chapterIds" value="${ch.id}" /></td>
<td>${ch.id}</td>
<td>${ch.vol}</td>
<td><c:out value="${ch.title}" /></td>
<td>${ch.countPage}</td>
</tr>
</c:forEach>
</table>
<p><input type="submit" value="导入选中章节" /></p>
</form>
</c:if>
<c:if test="${not empty listchac}">
<h2>本杂志现有章节</h2>
<table border="1">
<tr><th>ID</th><th>章节号</th><th>标题</th><th>页数</th></tr>
<c:forEach items="${listchac}" var="ch">
<tr>
<td>${ch.id}</td>
<td>${ch.vol}</td>
<td><c:out value="${ch.title}" /></td>
<td>${ch.countPage}</td>
</tr>
</c:forEach>
</table>
</c:if>
<p><a href="${ctx}/admin/chapter.action?menuId=${menuId}&amp;articleId=${articleId}">返回章节列表</a></p>
</body>
</html>
