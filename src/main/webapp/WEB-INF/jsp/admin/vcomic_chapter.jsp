<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画章节</title>
<script type="text/javascript">
function chapterDo(action, id) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/vcomic_chapter_do_ajax.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	x.send('action=' + action + '&id=' + id);
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画章节</h1>
<p><a href="${ctx}/admin/vcomic.action">漫画列表</a></p>
<form action="${ctx}/admin/vcomic_chapter.action" method="get">
漫画ID <input type="text" name="comicId" size="6" value="<c:out value="${param.comicId}"/>" />
章节名 <input type="text" name="name" value="<c:out value="${param.name}"/>" />
分镜 <select name="plus.shotStatus">
	<option value="">全部</option>
	<option value="1" <c:if test="${param['plus.shotStatus'] == '1'}">selected="selected"</c:if>>已完成</option>
	<option value="0" <c:if test="${param['plus.shotStatus'] == '0'}">selected="selected"</c:if>>未完成</option>
	<option value="2" <c:if test="${param['plus.shotStatus'] == '2'}">selected="selected"</c:if>>默认</option>
</select>
审核 <select name="plus.check">
	<option value="">全部</option>
	<option value="1" <c:if test="${param['plus.check'] == '1'}">selected="selected"</c:if>>通过</option>
	<option value="0" <c:if test="${param['plus.check'] == '0'}">selected="selected"</c:if>>未通过</option>
	<option value="2" <c:if test="${param['plus.check'] == '2'}">selected="selected"</c:if>>未审核</option>
	<option value="3" <c:if test="${param['plus.check'] == '3'}">selected="selected"</c:if>>重新审核</option>
</select>
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>漫画</th><th>章节</th><th>位置</th><th>页数</th><th>分镜</th><th>审核</th><th>操作</th></tr>
<c:forEach items="${listvc}" var="ch">
<tr>
	<td>${ch.id}</td>
	<td><a href="${ctx}/admin/vcomic_edit.action?id=${ch.comicId}"><c:out value="${ch.comic.name}"/></a></td>
	<td><c:out value="${ch.name}"/></td>
	<td>${ch.position}</td>
	<td>${ch.pageCount}</td>
	<td><c:choose>
		<c:when test="${ch.plus.shotStatus == 1}">已完成</c:when>
		<c:when test="${ch.plus.shotStatus == 0}">未完成</c:when>
		<c:otherwise>默认</c:otherwise>
	</c:choose> <c:out value="${ch.plus.managerShot}"/>
		<a href="javascript:chapterDo('shot', ${ch.id})">完成</a>
		<a href="javascript:chapterDo('unshot', ${ch.id})">未完成</a></td>
	<td><c:choose>
		<c:when test="${ch.plus.check == 1}">通过</c:when>
		<c:when test="${ch.plus.check == 0}">未通过</c:when>
		<c:when test="${ch.plus.check == 3}">重新审核</c:when>
		<c:otherwise>未审核</c:otherwise>
	</c:choose> <c:out value="${ch.plus.managerCheck}"/>
		<a href="javascript:chapterDo('check', ${ch.id})">通过</a>
		<a href="javascript:chapterDo('uncheck', ${ch.id})">不通过</a>
		<a href="javascript:chapterDo('recheck', ${ch.id})">重新审核</a></td>
	<td>
		<a href="${ctx}/admin/vcomic_page.action?comicId=${ch.comicId}&amp;chapterId=${ch.id}">页面</a>
		<a href="${ctx}/admin/vcomic_frame.action?level=3&amp;chapterId=${ch.id}">页面框架</a>
	</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
