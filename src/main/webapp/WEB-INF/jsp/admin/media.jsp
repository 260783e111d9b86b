<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>媒体</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>媒体</h1>
<form action="${ctx}/admin/media.action" method="get">
分组ID: <input type="text" name="mediaGroupId" value="<c:out value="${param.mediaGroupId}" />" size="6" />
类型: <select name="type">
<option value="">全部</option>
<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>音效</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>音乐</option>
<option value="3" <c:if test="${param.type == '3'}">selected="selected"</c:if>>视频</option>
<option value="4" <c:if test="${param.type == '4'}">selected="selected"</c:if>>GIF</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/media_new.action">添加媒体</a> | <a href="${ctx}/admin/mediagroup.action">媒体分组</a> | <a href="${ctx}/admin/effect.action">特效</a></p>
<table border="1">
<tr><th>ID</th><th>标题</th><th>类型</th><th>分组</th><th>时长(秒)</th><th>文件</th><th>原文件名</th><th>大小</th><th>操作</th></tr>
<c:forEach items="${listmedia}" var="m">
<tr>
<td>${m.id}</td>
<td><c:out value="${m.title}" /></td>
<td><c:choose><c:when test="${m.type == 1}">音效</c:when><c:when test="${m.type == 2}">音乐</c:when><c:when test="${m.type == 3}">视频</c:when><c:when test="${m.type == 4}">GIF</c:when><c:otherwise>${m.type}</c:otherwise></c:choose></td>
<td><c:out value="${m.mediaGroup.title}" /></td>
<td>${m.second}</td>
<td><c:out value="${m.fileName}" /></td>
<td><c:out value="${m.fileSrc}" /></td>
<td>${m.size}</td>
<td><a href="${ctx}/admin/media_edit.action?id=${m.id}">编辑</a></td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
