<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>2D 杂志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>2D 杂志</h1>
<p><a href="${ctx}/admin/2d_mag_new.action">新建杂志</a> | <a href="${ctx}/admin/2d_channel.action">渠道</a></p>
<form action="${ctx}/admin/2d_mag.action" method="get">
年份 <input type="text" name="year" size="4" value="<c:out value="${param.year}"/>" />
当年刊号 <input type="text" name="vol" size="4" value="<c:out value="${param.vol}"/>" />
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>封面</th><th>标题</th><th>年份</th><th>刊号</th><th>总刊号</th><th>发行时间</th><th>浏览</th><th>操作</th></tr>
<c:forEach items="${listmag}" var="mag">
<tr>
	<td>${mag.id}</td>
	<td><c:if test="${not empty mag.cover}"><img src="${ctx}/uploadimg/2d/${mag.cover}" alt="" height="60" /></c:if></td>
	<td><c:out value="${mag.title}"/></td>
	<td>${mag.year}</td>
	<td>${mag.vol}</td>
	<td>${mag.volTotal}</td>
	<td><fmt:formatDate value="${mag.releaseTime}" pattern="yyyy-MM-dd"/></td>
	<td>${mag.viewCount}</td>
	<td>
		<a href="${ctx}/admin/2d_mag_edit.action?id=${mag.id}">编辑</a>
		<a href="${ctx}/admin/2d_chapter.action?magId=${mag.id}">章节</a>
		<a href="${ctx}/admin/2d_link.action?magId=${mag.id}&amp;type=1">渠道链接</a>
		<a href="${ctx}/admin/2d_img.action?type=0&amp;magId=${mag.id}" target="_blank">二维码</a>
		<a href="${ctx}/admin/2d_mag_do_get.action?action=delete&amp;id=${mag.id}" onclick="return confirm('删除此杂志?')">删除</a>
	</td>
</tr>
</c:forEach>
</table>
<p>共 ${fn:length(listmag)} 条</p>
</body>
</html>
