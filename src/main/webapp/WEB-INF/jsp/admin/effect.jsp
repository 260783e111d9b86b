<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>特效</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>特效</h1>
<form action="${ctx}/admin/effect.action" method="get">
关键字: <input type="text" name="key" value="<c:out value="${param.key}" />" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/effect_new.action">添加特效</a> | <a href="${ctx}/admin/media.action">媒体</a></p>
<table border="1">
<tr><th>ID</th><th>标题</th><th>关键字</th><th>操作</th></tr>
<c:forEach items="${listeffect}" var="ef">
<tr>
<td>${ef.id}</td>
<td><c:out value="${ef.title}" /></td>
<td><c:out value="${ef.key}" /></td>
<td>
<a href="${ctx}/admin/effect_edit.action?id=${ef.id}">编辑</a>
<a href="${ctx}/admin/effect_do.action?action=delete&amp;id=${ef.id}">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
