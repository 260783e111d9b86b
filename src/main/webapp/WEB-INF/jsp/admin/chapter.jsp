<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>章节<c:if test="${not empty article}">: <c:out value="${article.title}" /></c:if></h1>
<form action="${ctx}/admin/chapter.action" method="get">
<input type="hidden" name="menuId" value="${menuId}" />
<input type="hidden" name="articleId" value="${article.id}" />
标题: <input type="text" name="title" value="<c:out value="${param.title}" />" />
<input type="submit" value="查询" />
</form>
<p>
<a href="${ctx}/admin/chapter_new.action?menuId=${menuId}&amp;articleId=${article.id}">添加章节</a>
<a href="${ctx}/admin/chapter_import.action?menuId=${menuId}&amp;articleId=${article.id}">从其他杂志导入章节</a>
<a href="${ctx}/admin/detail.action?menuId=${menuId}&amp;articleId=${article.id}">本杂志全部内容</a>
<a href="${ctx}/admin/frame.action?level=2&amp;articleId=${article.id}">章节框架</a>
<a href="${ctx}/admin/article.action?menuId=${menuId}">返回杂志列表</a>
</p>
<table border="1">
<tr><th>ID</th><th>章节号</th><th>标题</th><th>作者</th><th>页数</th><th>免费</th><th>发布</th><th>排序</th><th>发布时间</th><th>操作</th></tr>
<c:forEach items="${listchapter}" var="ch">
<tr>
<td>${ch.id}</td>
<td>${ch.vol}</td>
<td><c:out value="${ch.title}" /></td>
<td><c:out value="${ch.author}" /></td>
<td>${ch.countPage}</td>
<td>${ch.isfree ? '是' : '否'}</td>
<td>${ch.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/chapter_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="action" value="indexedit" />
<input type="hidden" name="id" value="${ch.id}" />
<input type="text" name="index" value="${ch.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td><fmt:formatDate value="${ch.pubTime}" pattern="yyyy-MM-dd" /></td>
<td>
<a href="${ctx}/admin/chapter_edit.action?id=${ch.id}&amp;menuId=${menuId}">编辑</a>
<a href="${ctx}/admin/detail.action?menuId=${ch.menuId}&amp;articleId=${ch.articleId}&amp;chapterId=${ch.id}">内容</a>
<a href="${ctx}/admin/frame.action?level=3&amp;chapterId=${ch.id}">内容框架</a>
<a href="${ctx}/admin/chapter_do_ajax.action?action=${ch.publish ? 'unpublish' : 'publish'}&amp;id=${ch.id}">${ch.publish ? '取消发布' : '发布'}</a>
<a href="${ctx}/admin/chapter_do_get.action?action=delete&amp;id=${ch.id}&amp;menuId=${menuId}&amp;articleId=${ch.articleId}" onclick="return confirm('删除章节及其内容?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
