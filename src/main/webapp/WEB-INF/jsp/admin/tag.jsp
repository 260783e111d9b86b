<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>标签</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>标签</h1>
<form action="${ctx}/admin/tag.action" method="get">
类型: <select name="type">
<option value="">全部</option>
<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>杂志/漫画分类</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>章节</option>
<option value="3" <c:if test="${param.type == '3'}">selected="selected"</c:if>>图文分类</option>
</select>
父标签ID: <input type="text" name="parentId" value="<c:out value="${param.parentId}" />" size="4" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/tag_new.action">添加标签</a></p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>名称</th><th>类型</th><th>父标签</th><th>最近期刊</th><th>排序</th><th>发布</th><th>后台可用</th><th>操作</th></tr>
<c:forEach items="${listtag}" var="t">
<tr>
<td><input type="checkbox" name="ids" value="${t.id}" form="deleteform" /></td>
<td>${t.id}</td>
<td><c:out value="${t.name}" /></td>
<td><c:choose><c:when test="${t.type == 1}">杂志/漫画分类</c:when><c:when test="${t.type == 2}">章节</c:when><c:when test="${t.type == 3}">图文分类</c:when><c:otherwise>${t.type}</c:otherwise></c:choose></td>
<td><c:if test="${not empty t.parentId and t.parentId != 0}"><a href="${ctx}/admin/tag.action?id=${t.parentId}">${t.parentId}</a></c:if></td>
<td><c:out value="${t.titleLatest}" /></td>
<td>
<form action="${ctx}/admin/tag_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="action" value="indexedit" />
<input type="hidden" name="id" value="${t.id}" />
<input type="text" name="index" value="${t.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td>${t.publish ? '是' : '否'}
<form action="${ctx}/admin/tag_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${t.id}" />
<input type="hidden" name="action" value="${t.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${t.publish ? '取消发布' : '发布'}" />
</form>
</td>
<td>${t.publishAdmin ? '是' : '否'}
<form action="${ctx}/admin/tag_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${t.id}" />
<input type="hidden" name="action" value="${t.publishAdmin ? 'unpublishAdmin' : 'publishAdmin'}" />
<input type="submit" value="${t.publishAdmin ? '后台停用' : '后台启用'}" />
</form>
</td>
<td>
<a href="${ctx}/admin/tag_edit.action?id=${t.id}">编辑</a>
<a href="${ctx}/admin/tag.action?parentId=${t.id}">子标签</a>
<a href="${ctx}/admin/tag_do.action?action=delete&amp;id=${t.id}" onclick="return confirm('删除?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/tag_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中" onclick="return confirm('删除选中的标签?')" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
