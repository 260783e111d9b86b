<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>2D 杂志章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>2D 杂志章节<c:if test="${mag != null}">: <c:out value="${mag.title}"/></c:if></h1>
<p><a href="${ctx}/admin/2d_mag.action">杂志列表</a>
<c:if test="${mag != null}"> | <a href="${ctx}/admin/2d_chapter_new.action?magId=${mag.id}">新建章节</a>
| <a href="${ctx}/admin/2d_link.action?magId=${mag.id}&amp;type=1">杂志渠道链接</a></c:if></p>
<table border="1">
<tr><th>ID</th><th>图片</th><th>标题</th><th>简介</th><th>浏览</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listchapter}" var="ch">
<tr>
	<td>${ch.id}</td>
	<td><c:if test="${not empty ch.img}"><img src="${ctx}/uploadimg/2d/${ch.img}" alt="" height="60" /></c:if></td>
	<td><c:out value="${ch.title}"/></td>
	<td><c:out value="${ch.intro}"/></td>
	<td>${ch.viewCount}</td>
	<td><fmt:formatDate value="${ch.createtime}" pattern="yyyy-MM-dd HH:mm"/></td>
	<td>
		<a href="${ctx}/admin/2d_chapter_edit.action?id=${ch.id}">编辑</a>
		<a href="${ctx}/admin/2d_link.action?magId=${ch.magId}&amp;chapterId=${ch.id}&amp;type=2">渠道链接</a>
		<a href="${ctx}/admin/2d_img.action?type=1&amp;chapterId=${ch.id}" target="_blank">二维码</a>
		<a href="${ctx}/admin/2d_chapter_do_get.action?action=delete&amp;id=${ch.id}" onclick="return confirm('删除此章节?')">删除</a>
	</td>
</tr>
</c:forEach>
</table>
<p>共 ${fn:length(listchapter)} 条</p>
</body>
</html>
