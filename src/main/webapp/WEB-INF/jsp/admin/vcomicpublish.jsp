<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画发布</title>
<script type="text/javascript">
function comicDo(action, id) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/vcomic_do_ajax.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	x.send('action=' + action + '&id=' + id);
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画发布</h1>
<p>
<a href="${ctx}/admin/vcomiccheck.action">漫画审核</a> |
<a href="${ctx}/admin/vcomicpublish.action">漫画发布</a> |
<a href="${ctx}/admin/vcomiccheck_chapter.action">章节审核</a> |
<a href="${ctx}/admin/vcomiccopyright_chapter.action">章节版权</a>
</p>
<form action="${ctx}/admin/vcomicpublish.action" method="get">
名称 <input type="text" name="name" value="<c:out value="${param.name}"/>" />
漫画审核 <select name="plus.check">
	<option value="">全部</option>
	<option value="1" <c:if test="${param['plus.check'] == '1'}">selected="selected"</c:if>>通过</option>
	<option value="0" <c:if test="${param['plus.check'] == '0'}">selected="selected"</c:if>>未通过</option>
	<option value="2" <c:if test="${param['plus.check'] == '2'}">selected="selected"</c:if>>未审核</option>
</select>
发布 <select name="plus.publish">
	<option value="">全部</option>
	<option value="1" <c:if test="${param['plus.publish'] == '1'}">selected="selected"</c:if>>已发布</option>
	<option value="0" <c:if test="${param['plus.publish'] == '0'}">selected="selected"</c:if>>未发布</option>
	<option value="2" <c:if test="${param['plus.publish'] == '2'}">selected="selected"</c:if>>默认</option>
</select>
有章节审核状态为 <select name="chaptercheck">
	<option value="">全部</option>
	<option value="1" <c:if test="${param.chaptercheck == '1'}">selected="selected"</c:if>>通过</option>
	<option value="0" <c:if test="${param.chaptercheck == '0'}">selected="selected"</c:if>>未通过</option>
	<option value="2" <c:if test="${param.chaptercheck == '2'}">selected="selected"</c:if>>未审核</option>
	<option value="3" <c:if test="${param.chaptercheck == '3'}">selected="selected"</c:if>>重新审核</option>
</select>
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>名称</th><th>章节</th><th>已审章节</th><th>发布时间</th><th>审核</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listvc}" var="vc">
<tr>
	<td>${vc.id}</td>
	<td><a href="${ctx}/admin/vcomic_edit.action?id=${vc.id}"><c:out value="${vc.name}"/></a></td>
	<td>${vc.chapterCount}</td>
	<td>${vc.chapterCountChecked}</td>
	<td><fmt:formatDate value="${vc.plus.pubTime}" pattern="yyyy-MM-dd"/></td>
	<td><c:choose>
		<c:when test="${vc.plus.check == 1}">通过</c:when>
		<c:when test="${vc.plus.check == 0}">未通过</c:when>
		<c:otherwise>未审核</c:otherwise>
	</c:choose></td>
	<td><c:choose>
		<c:when test="${vc.plus.publish == 1}">已发布 <a href="javascript:comicDo('unpublish', ${vc.id})">取消发布</a></c:when>
		<c:otherwise><c:if test="${vc.plus.publish == 0}">未发布 </c:if><a href="javascript:comicDo('publish', ${vc.id})">发布</a></c:otherwise>
	</c:choose> <c:out value="${vc.plus.managerPublish}"/></td>
	<td><a href="${ctx}/admin/vcomiccheck_chapter.action?comicId=${vc.id}">章节审核</a></td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
