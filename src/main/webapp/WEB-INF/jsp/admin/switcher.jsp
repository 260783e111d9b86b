<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>切换效果</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>切换效果</h1>
<p><a href="${ctx}/admin/switcher_new.action">添加切换效果</a></p>
<table border="1">
<tr><th>ID</th><th>名称</th><th>关键词</th><th>操作</th></tr>
<c:forEach items="${listswitcher}" var="s">
<tr>
<td>${s.id}</td>
<td><c:out value="${s.title}" /></td>
<td><c:out value="${s.key}" /></td>
<td>
<a href="${ctx}/admin/switcher_edit.action?id=${s.id}">编辑</a>
<form action="${ctx}/admin/switcher_do.action" method="post">
<input type="hidden" name="id" value="${s.id}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" />
</form>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
