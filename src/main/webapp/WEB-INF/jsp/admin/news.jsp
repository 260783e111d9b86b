<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>新闻</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>新闻</h1>
<form action="${ctx}/admin/news.action" method="get">
标题: <input type="text" name="title" value="<c:out value="${news.title}" />" />
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${news.publish}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${not empty news.publish and !news.publish}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/news_new.action">添加新闻</a></p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>图片</th><th>标题</th><th>作者</th><th>发布时间</th><th>发布</th><th>排序</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listnews}" var="n">
<tr>
<td><input type="checkbox" name="ids" value="${n.id}" form="deleteform" /></td>
<td>${n.id}</td>
<td><c:if test="${not empty n.thumbHome}"><img src="${n.contextPathThumbHome}" alt="" /></c:if></td>
<td><c:out value="${n.title}" /></td>
<td><c:out value="${n.author}" /></td>
<td><fmt:formatDate value="${n.pubBegin}" pattern="yyyy-MM-dd" /></td>
<td>${n.publish ? '是' : '否'}</td>
<td>${n.index}</td>
<td><fmt:formatDate value="${n.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/news_edit.action?id=${n.id}">编辑</a>
<a href="${ctx}/admin/news_do_get.action?action=delete&amp;id=${n.id}">删除</a>
<form action="${ctx}/admin/news_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${n.id}" />
<input type="hidden" name="action" value="${n.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${n.publish ? '取消发布' : '发布'}" />
</form>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/news_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
