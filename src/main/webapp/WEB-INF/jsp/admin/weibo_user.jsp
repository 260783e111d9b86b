<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>微博用户</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>微博用户</h1>
<p><a href="${ctx}/admin/weibo_user_new.action">添加微博用户</a> | <a href="${ctx}/admin/weibo_trend.action">微博热词</a></p>
<table border="1">
<tr><th>微博用户ID</th><th>发布</th><th>排序</th><th>操作</th></tr>
<c:forEach items="${listWeiboUser}" var="u">
<tr>
<td>${u.id}</td>
<td>${u.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/weibo_user_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${u.id}" />
<input type="hidden" name="action" value="indexedit" />
<input type="text" name="index" value="${u.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td>
<a href="${ctx}/admin/weibo_user_do_ajax.action?action=${u.publish ? 'unpublish' : 'publish'}&amp;id=${u.id}">${u.publish ? '取消发布' : '发布'}</a>
<a href="${ctx}/admin/weibo_user_do.action?action=delete&amp;id=${u.id}">删除</a>
</td>
</tr>
</c:forEach>
</table>
</body>
</html>
