<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>壁纸</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>壁纸</h1>
<table border="1">
<tr><th>ID</th><th>图片</th><th>标题</th><th>标签</th><th>描述</th><th>下载</th><th>手机图</th><th>操作</th></tr>
<c:forEach items="${listwallpaper}" var="w">
<tr>
<td>${w.id}</td>
<td><img src="${ctx}/t/wallpaper/100/150/1/${w.phone1}" alt="" /></td>
<td><c:out value="${w.title}" /></td>
<td><c:out value="${w.tags}" /></td>
<td><c:out value="${w.description}" /></td>
<td>${w.download}</td>
<td><c:out value="${w.phone1}" /></td>
<td><a href="${ctx}/admin/wallpaper_remove.action?id=${w.id}">删除缩略图</a></td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
