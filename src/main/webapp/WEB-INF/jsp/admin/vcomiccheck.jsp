<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画审核</title>
<script type="text/javascript">
function post(url, data) {
	var x = new XMLHttpRequest();
	x.open('POST', url, true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	x.send(data);
}
function comicDo(action, id) {
	post('${ctx}/admin/vcomic_do_ajax.action', 'action=' + action + '&id=' + id);
}
function addLog(comicId) {
	var body = document.getElementById('log_' + comicId).value;
	if (body == '') return;
	post('${ctx}/admin/vcomic_operation_log_add.action', 'type=1&comicId=' + comicId + '&body=' + encodeURIComponent(body));
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画审核</h1>
<p>
<a href="${ctx}/admin/vcomiccheck.action">漫画审核</a> |
<a href="${ctx}/admin/vcomicpublish.action">漫画发布</a> |
<a href="${ctx}/admin/vcomiccheck_chapter.action">章节审核</a> |
<a href="${ctx}/admin/vcomiccopyright_chapter.action">章节版权</a> |
<a href="${ctx}/admin/vcomic_chapter_check.action">导入新章节</a>
</p>
<form action="${ctx}/admin/vcomiccheck.action" method="get">
名称 <input type="text" name="name" value="<c:out value="${param.name}"/>" />
类型 <select name="type">
	<option value="">全部</option>
	<option value="0" <c:if test="${param.type == '0'}">selected="selected"</c:if>>漫画</option>
	<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>杂志</option>
</select>
收费 <select name="chargeable">
	<option value="">全部</option>
	<option value="true" <c:if test="${param.chargeable == 'true'}">selected="selected"</c:if>>收费</option>
	<option value="false" <c:if test="${param.chargeable == 'false'}">selected="selected"</c:if>>免费</option>
</select>
审核 <select name="check">
	<option value="">全部</option>
	<option value="1" <c:if test="${param.check == '1'}">selected="selected"</c:if>>通过</option>
	<option value="0" <c:if test="${param.check == '0'}">selected="selected"</c:if>>未通过</option>
	<option value="2" <c:if test="${param.check == '2'}">selected="selected"</c:if>>未审核</option>
</select>
发布 <select name="publish">
	<option value="">全部</option>
	<option value="1" <c:if test="${param.publish == '1'}">selected="selected"</c:if>>已发布</option>
	<option value="0" <c:if test="${param.publish == '0'}">selected="selected"</c:if>>未发布</option>
	<option value="2" <c:if test="${param.publish == '2'}">selected="selected"</c:if>>默认</option>
</select>
审核人 <select name="managerCheck">
	<option value="">全部</option>
	<option value="true" <c:if test="${param.managerCheck == 'true'}">selected="selected"</c:if>>已有审核人</option>
	<option value="false" <c:if test="${param.managerCheck == 'false'}">selected="selected"</c:if>>没有审核人</option>
</select>
排序 <select name="orderby">
	<option value="">最新</option>
	<option value="contractEndDate" <c:if test="${param.orderby == 'contractEndDate'}">selected="selected"</c:if>>合同到期</option>
</select>
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>名称</th><th>类型</th><th>章节</th><th>合同到期</th><th>发布</th><th>审核</th><th>最近审核记录</th><th>操作</th></tr>
<c:forEach items="${listvc}" var="vc">
<tr>
	<td>${vc.id}</td>
	<td><a href="${ctx}/admin/vcomic_edit.action?id=${vc.id}"><c:out value="${vc.name}"/></a></td>
	<td><c:choose><c:when test="${vc.type == 1}">杂志</c:when><c:otherwise>漫画</c:otherwise></c:choose></td>
	<td>${vc.chapterCount}</td>
	<td><fmt:formatDate value="${vc.creation.contractEndDate}" pattern="yyyy-MM-dd"/></td>
	<td><c:choose>
		<c:when test="${vc.plus.publish == 1}">已发布</c:when>
		<c:when test="${vc.plus.publish == 0}">未发布</c:when>
		<c:otherwise>默认</c:otherwise>
	</c:choose></td>
	<td><c:choose>
		<c:when test="${vc.plus.check == 1}">通过</c:when>
		<c:when test="${vc.plus.check == 0}">未通过</c:when>
		<c:otherwise>未审核</c:otherwise>
	</c:choose> <c:out value="${vc.plus.managerCheck}"/>
		<a href="javascript:comicDo('check', ${vc.id})">通过</a>
		<a href="javascript:comicDo('uncheck', ${vc.id})">不通过</a></td>
	<td><c:out value="${vc.plus.lastCheckLog}"/><br />
		<input type="text" id="log_${vc.id}" size="20" /> <button type="button" onclick="addLog(${vc.id})">记录</button>
		<a href="${ctx}/admin/vcomic_operation_log_get.action?comicId=${vc.id}" target="_blank">全部记录</a></td>
	<td>
		<a href="${ctx}/admin/vcomiccheck_chapter.action?comicId=${vc.id}">章节审核</a>
		<a href="${ctx}/admin/vcomic_page.action?comicId=${vc.id}">页面</a>
	</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
