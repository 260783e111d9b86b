<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="back" value="menuId=${detail.menuId}&amp;articleId=${detail.articleId}&amp;chapterId=${detail.chapterId}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>内容</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>内容</h1>
<form action="${ctx}/admin/detail.action" method="get">
<input type="hidden" name="articleId" value="${detail.articleId}" />
<input type="hidden" name="chapterId" value="${detail.chapterId}" />
菜单: <select name="menuId">
<option value="">全部</option>
<option value="1" <c:if test="${detail.menuId == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${detail.menuId == 2}">selected="selected"</c:if>>漫画</option>
<option value="3" <c:if test="${detail.menuId == 3}">selected="selected"</c:if>>酷图</option>
<option value="4" <c:if test="${detail.menuId == 4}">selected="selected"</c:if>>首页热门</option>
</select>
标题: <input type="text" name="title" value="<c:out value="${detail.title}" />" />
标签: <select name="tagId">
<option value="">全部</option>
<c:forEach items="${listtag}" var="t">
<option value="${t.id}" <c:if test="${param.tagId == t.id}">selected="selected"</c:if>><c:out value="${t.name}" /></option>
<c:forEach items="${t.childTags}" var="ct">
<option value="${ct.id}" <c:if test="${param.tagId == ct.id}">selected="selected"</c:if>>-- <c:out value="${ct.name}" /></option>
</c:forEach>
</c:forEach>
</select>
<input type="submit" value="查询" />
</form>
<p>
<a href="${ctx}/admin/detail_new.action?${back}">添加内容</a>
<a href="${ctx}/admin/detail_index.action?${back}">排序</a>
</p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>图片</th><th>标题</th><th>尺寸</th><th>免费</th><th>价格</th><th>发布</th><th>排序</th><th>发布时间</th><th>操作</th></tr>
<c:forEach items="${listdetail}" var="d">
<tr>
<td><input type="checkbox" name="ids" value="${d.id}" form="deleteform" /></td>
<td>${d.id}</td>
<td><c:if test="${not empty d.thumb}"><img src="${d.thumbContextPath}" alt="" /></c:if></td>
<td><c:out value="${d.title}" /></td>
<td>${d.imgWidth} x ${d.imgHeight}</td>
<td>${d.isfree ? '是' : '否'}</td>
<td>${d.price}</td>
<td>${d.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/detail_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="action" value="indexedit" />
<input type="hidden" name="id" value="${d.id}" />
<input type="text" name="index" value="${d.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td><fmt:formatDate value="${d.pubTime}" pattern="yyyy-MM-dd" /></td>
<td>
<a href="${ctx}/admin/detail_edit.action?id=${d.id}&amp;menuId=${d.menuId}">编辑</a>
<a href="${ctx}/admin/detail_fee.action?id=${d.id}&amp;menuId=${d.menuId}">计费</a>
<a href="${ctx}/admin/focus.action?menuId=${d.menuId}&amp;articleId=${d.articleId}&amp;chapterId=${d.chapterId}&amp;detailId=${d.id}">焦点</a>
<a href="${ctx}/admin/view.action?detailId=${d.id}">分镜</a>
<a href="${ctx}/admin/frame.action?level=4&amp;detailId=${d.id}">分镜框架</a>
<a href="${ctx}/admin/detail_do_ajax.action?action=${d.publish ? 'unpublish' : 'publish'}&amp;id=${d.id}">${d.publish ? '取消发布' : '发布'}</a>
<a href="${ctx}/admin/detail_do_get.action?action=delete&amp;id=${d.id}&amp;menuId=${d.menuId}&amp;articleId=${d.articleId}&amp;chapterId=${d.chapterId}" onclick="return confirm('删除?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/detail_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中" onclick="return confirm('删除选中的内容?')" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
