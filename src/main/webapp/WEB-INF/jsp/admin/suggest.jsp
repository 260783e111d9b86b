<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>建议</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>建议</h1>
<form action="${ctx}/admin/suggest.action" method="get">
用户名: <input type="text" name="username" value="<c:out value="${param.username}" />" />
设备码: <input type="text" name="appCode" value="<c:out value="${param.appCode}" />" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/suggest_new.action">添加建议</a></p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>名称</th><th>内容</th><th>用户</th><th>设备码</th><th>时间</th><th>操作</th></tr>
<c:forEach items="${listsuggest}" var="s">
<tr>
<td><input type="checkbox" name="ids" value="${s.id}" form="deleteform" /></td>
<td>${s.id}</td>
<td><c:out value="${s.name}" /></td>
<td><c:out value="${s.body}" /></td>
<td><c:out value="${s.username}" /></td>
<td><c:out value="${s.appCode}" /></td>
<td><fmt:formatDate value="${s.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/suggest_edit.action?id=${s.id}">编辑</a>
<a href="${ctx}/admin/suggest_do.action?action=delete&amp;id=${s.id}">删除</a>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/suggest_do.action" method="post">
<input type="hidden" name="action" value="deleteids" />
<input type="submit" value="删除选中" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
