<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>2D 渠道链接</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>2D 渠道链接
<c:if test="${mag != null}">: <c:out value="${mag.title}"/></c:if>
<c:if test="${chapter != null}"> / <c:out value="${chapter.title}"/></c:if></h1>
<p><a href="${ctx}/admin/2d_mag.action">杂志列表</a>
<c:if test="${mag != null}"> | <a href="${ctx}/admin/2d_chapter.action?magId=${mag.id}">章节</a></c:if>
| <a href="${ctx}/admin/2d_channel.action">渠道</a>
| <a href="${ctx}/admin/2d_link_new.action?magId=<c:out value="${param.magId}"/>&amp;chapterId=<c:out value="${param.chapterId}"/>&amp;type=<c:out value="${param.type}"/>">新建链接</a></p>
<form action="${ctx}/admin/2d_link.action" method="get">
杂志ID <input type="text" name="magId" size="4" value="<c:out value="${param.magId}"/>" />
章节ID <input type="text" name="chapterId" size="4" value="<c:out value="${param.chapterId}"/>" />
类型 <select name="type">
	<option value="">全部</option>
	<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>杂志</option>
	<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>章节</option>
</select>
渠道ID <input type="text" name="channelId" size="4" value="<c:out value="${param.channelId}"/>" />
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>渠道</th><th>类型</th><th>杂志ID</th><th>章节ID</th><th>链接地址</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listlink}" var="link">
<tr>
	<td>${link.id}</td>
	<td>${link.channelId} <c:out value="${link.channel.title}"/></td>
	<td><c:choose><c:when test="${link.type == 1}">杂志</c:when><c:when test="${link.type == 2}">章节</c:when></c:choose></td>
	<td>${link.magId}</td>
	<td>${link.chapterId}</td>
	<td><c:out value="${link.linkUrl}"/></td>
	<td><fmt:formatDate value="${link.createtime}" pattern="yyyy-MM-dd HH:mm"/></td>
	<td>
		<a href="${ctx}/admin/2d_link_edit.action?id=${link.id}">编辑</a>
		<a href="${ctx}/admin/2d_link_do_get.action?action=delete&amp;id=${link.id}" onclick="return confirm('删除此链接?')">删除</a>
	</td>
</tr>
</c:forEach>
</table>
<p>共 ${fn:length(listlink)} 条</p>
</body>
</html>
