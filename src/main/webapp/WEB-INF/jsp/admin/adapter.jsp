<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>适配</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>适配</h1>
<p><a href="${ctx}/admin/adapter_new.action">添加适配</a></p>
<table border="1">
<tr><th>ID</th><th>名称</th><th>适配代码</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listadapter}" var="a">
<tr>
<td>${a.id}</td>
<td><c:out value="${a.name}" /></td>
<td><c:out value="${a.adapterCode}" /></td>
<td>${a.publish ? '是' : '否'}</td>
<td>
<a href="${ctx}/admin/adapter_edit.action?id=${a.id}">编辑</a>
<form action="${ctx}/admin/adapter_do_ajax.action" method="post">
<input type="hidden" name="id" value="${a.id}" />
<input type="hidden" name="action" value="${a.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${a.publish ? '取消发布' : '发布'}" />
</form>
<form action="${ctx}/admin/adapter_do_ajax.action" method="post">
<input type="hidden" name="ids" value="${a.id}" />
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
