<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>管理员</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>管理员</h1>
<p><a href="${ctx}/admin/manager_new.action">添加管理员</a></p>
<table border="1">
<tr><th>ID</th><th>用户名</th><th>昵称</th><th>邮箱</th><th>启用</th><th>角色</th><th>操作</th></tr>
<c:forEach items="${listmanager}" var="m">
<tr>
<td>${m.id}</td>
<td><c:out value="${m.username}" /></td>
<td><c:out value="${m.nick}" /></td>
<td><c:out value="${m.email}" /></td>
<td>${m.publish ? '是' : '否'}</td>
<td><c:forEach items="${m.listRole}" var="role"><c:out value="${role.title}" /> </c:forEach></td>
<td><a href="${ctx}/admin/manager_edit.action?id=${m.id}">编辑</a></td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
