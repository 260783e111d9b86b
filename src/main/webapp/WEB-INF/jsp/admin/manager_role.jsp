<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>角色</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>角色</h1>
<p><a href="${ctx}/admin/manager_role_new.action">添加角色</a></p>
<table border="1">
<tr><th>ID</th><th>权限名</th><th>名称</th><th>操作</th></tr>
<c:forEach items="${listManagerRole}" var="role">
<tr>
<td>${role.id}</td>
<td><c:out value="${role.key}" /></td>
<td><c:out value="${role.title}" /></td>
<td><a href="${ctx}/admin/manager_role_edit.action?id=${role.id}">编辑</a></td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
