<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>缩略图尺寸</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>缩略图尺寸</h1>
<form action="${ctx}/admin/thumb.action" method="get">
应用ID: <input type="text" name="appId" value="<c:out value="${param.appId}" />" />
<input type="submit" value="查看" /> (应用列表中的"缩略图"链接也可进入)
</form>
<table border="1">
<tr><th>ID</th><th>关键词</th><th>名称</th><th>宽</th><th>高</th><th>裁剪</th><th>操作</th></tr>
<c:forEach items="${listthumb}" var="t">
<tr>
<td>${t.id}</td>
<td><c:out value="${t.key}" /></td>
<td><c:out value="${t.title}" /></td>
<td>${t.width}</td>
<td>${t.height}</td>
<td>${t.isCut ? '是' : '否'}</td>
<td>
<c:choose>
<c:when test="${t.id != null}">
<a href="${ctx}/admin/thumb_edit.action?id=${t.id}">编辑</a>
<form action="${ctx}/admin/thumb_do.action" method="post">
<input type="hidden" name="id" value="${t.id}" />
<input type="hidden" name="appId" value="${t.appId}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" />
</form>
</c:when>
<c:otherwise>
<a href="${ctx}/admin/thumb_edit.action?appId=${t.appId}&amp;key=${t.key}">设置</a>
</c:otherwise>
</c:choose>
</td>
</tr>
</c:forEach>
</table>
</body>
</html>
