<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>杂志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>杂志</h1>
<form action="${ctx}/admin/article.action" method="get">
菜单: <select name="menuId">
<option value="">全部</option>
<option value="1" <c:if test="${article.menuId == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${article.menuId == 2}">selected="selected"</c:if>>漫画</option>
<option value="3" <c:if test="${article.menuId == 3}">selected="selected"</c:if>>酷图</option>
<option value="4" <c:if test="${article.menuId == 4}">selected="selected"</c:if>>首页热门</option>
</select>
标题: <input type="text" name="title" value="<c:out value="${article.title}" />" />
免费: <select name="isfree">
<option value="">全部</option>
<option value="true" <c:if test="${article.isfree}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${not empty article.isfree and !article.isfree}">selected="selected"</c:if>>否</option>
</select>
推荐: <select name="recommend">
<option value="">全部</option>
<option value="true" <c:if test="${article.recommend}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${not empty article.recommend and !article.recommend}">selected="selected"</c:if>>否</option>
</select>
标签: <c:forEach items="${listtag}" var="t">
<c:set var="checked" value="" />
<c:forEach items="${article.tags}" var="tid"><c:if test="${tid == t.id}"><c:set var="checked" value='checked="checked"' /></c:if></c:forEach>
<label><input type="checkbox" name="tags" value="${t.id}" ${checked} /><c:out value="${t.name}" /></label>
</c:forEach>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/article_new.action?menuId=${article.menuId}">添加杂志</a></p>
<table border="1">
<tr><th>ID</th><th>封面</th><th>标题</th><th>期号</th><th>作者</th><th>免费</th><th>价格</th><th>发布</th><th>排序</th><th>发布时间</th><th>编辑</th><th>离线包</th><th>操作</th></tr>
<c:forEach items="${listarticle}" var="a">
<tr>
<td>${a.id}</td>
<td><c:if test="${not empty a.thumb}"><img src="${a.thumbContextPath}" alt="" /></c:if></td>
<td><c:out value="${a.title}" /></td>
<td>${a.number} / ${a.volYear}</td>
<td><c:out value="${a.author}" /></td>
<td>${a.isfree ? '是' : '否'}</td>
<td>${a.price}</td>
<td>${a.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/article_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="action" value="indexedit" />
<input type="hidden" name="id" value="${a.id}" />
<input type="text" name="index" value="${a.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td><fmt:formatDate value="${a.pubTime}" pattern="yyyy-MM-dd" /></td>
<td><c:out value="${a.username}" /></td>
<td>${a.hasZip ? '已生成' : ''} <a href="${ctx}/admin/article_zip.action?id=${a.id}">生成</a></td>
<td>
<a href="${ctx}/admin/article_edit.action?id=${a.id}&amp;menuId=${a.menuId}">编辑</a>
<a href="${ctx}/admin/article_fee.action?id=${a.id}&amp;menuId=${a.menuId}">计费</a>
<a href="${ctx}/admin/chapter.action?articleId=${a.id}&amp;menuId=${a.menuId}">章节</a>
<a href="${ctx}/admin/detail.action?articleId=${a.id}&amp;menuId=${a.menuId}">内容</a>
<a href="${ctx}/admin/frame.action?level=1&amp;articleId=${a.id}">框架</a>
<a href="${ctx}/admin/frame.action?level=2&amp;articleId=${a.id}">章节框架</a>
<a href="${ctx}/admin/article_appstore_cover.action?id=${a.id}">商店封面</a>
<a href="${ctx}/admin/article_do_ajax.action?action=${a.publish ? 'unpublish' : 'publish'}&amp;id=${a.id}">${a.publish ? '取消发布' : '发布'}</a>
<a href="${ctx}/admin/article_do_get.action?action=delete&amp;id=${a.id}&amp;menuId=${a.menuId}" onclick="return confirm('删除杂志及其章节和内容?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
