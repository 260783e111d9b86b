<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>媒体分组</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>媒体分组</h1>
<form action="${ctx}/admin/mediagroup.action" method="get">
标题: <input type="text" name="title" value="<c:out value="${param.title}" />" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/mediagroup_new.action">添加分组</a> | <a href="${ctx}/admin/media.action">媒体</a></p>
<table border="1">
<tr><th>ID</th><th>标题</th><th>操作</th></tr>
<c:forEach items="${listmediagroup}" var="g">
<tr>
<td>${g.id}</td>
<td><c:out value="${g.title}" /></td>
<td>
<a href="${ctx}/admin/media.action?mediaGroupId=${g.id}">媒体</a>
<a href="${ctx}/admin/mediagroup_edit.action?id=${g.id}">编辑</a>
<a href="${ctx}/admin/mediagroup_do.action?action=delete&amp;id=${g.id}">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
