<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画</title>
<script type="text/javascript">
function comicDo(action, id, index) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/vcomic_do_ajax.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	var data = 'action=' + action + '&id=' + id;
	if (index != null) data += '&index=' + encodeURIComponent(index);
	x.send(data);
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画</h1>
<p>
<a href="${ctx}/admin/vcomic.action">全部</a> |
<a href="${ctx}/admin/vcomic.action?isImport=true">已导入</a> |
<a href="${ctx}/admin/vcomic.action?isImport=false">未导入</a> |
<a href="${ctx}/admin/vcomic_chapter.action">章节</a> |
<a href="${ctx}/admin/vcomic_page.action">页面</a> |
<a href="${ctx}/admin/vcomiccheck.action">审核</a> |
<a href="${ctx}/admin/vcomicpublish.action">发布</a> |
<a href="${ctx}/admin/vcomic_special.action">专题</a>
</p>
<form action="${ctx}/admin/vcomic.action" method="get">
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
导入 <select name="isImport">
	<option value="">全部</option>
	<option value="true" <c:if test="${param.isImport == 'true'}">selected="selected"</c:if>>已导入</option>
	<option value="false" <c:if test="${param.isImport == 'false'}">selected="selected"</c:if>>未导入</option>
</select>
审核 <select name="plus.check">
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
价格 <select name="plus.priceType">
	<option value="">全部</option>
	<option value="0" <c:if test="${param['plus.priceType'] == '0'}">selected="selected"</c:if>>默认价格</option>
	<option value="1" <c:if test="${param['plus.priceType'] == '1'}">selected="selected"</c:if>>优惠价格</option>
</select>
编辑组 <input type="text" name="editorGroupId" size="4" value="<c:out value="${param.editorGroupId}"/>" />
<input type="submit" value="查询" />
</form>

<form id="importForm" action="${ctx}/admin/vcomic_import.action" method="get"></form>
<form id="imgForm" action="${ctx}/admin/vcomic_img_import.action" method="post"></form>

<table border="1">
<tr><th>导入</th><th>复制图片</th><th>ID</th><th>名称</th><th>类型</th><th>收费</th><th>章节</th><th>页数</th><th>更新时间</th><th>排序</th><th>发布</th><th>审核</th><th>操作</th></tr>
<c:forEach items="${listvc}" var="vc">
<tr>
	<td><c:if test="${vc.plus == null}"><input type="checkbox" name="ids" value="${vc.id}" form="importForm" /></c:if></td>
	<td><c:if test="${vc.plus != null}"><input type="checkbox" name="id" value="${vc.id}" form="imgForm" /></c:if></td>
	<td>${vc.id}</td>
	<td><c:out value="${vc.name}"/></td>
	<td><c:choose><c:when test="${vc.type == 1}">杂志</c:when><c:otherwise>漫画</c:otherwise></c:choose></td>
	<td><c:if test="${vc.chargeable}">收费</c:if></td>
	<td>${vc.chapterCount}</td>
	<td>${vc.pageCount}</td>
	<td><fmt:formatDate value="${vc.updatetime}" pattern="yyyy-MM-dd HH:mm"/></td>
	<c:choose>
	<c:when test="${vc.plus != null}">
	<td><input type="text" size="4" id="index_${vc.id}" value="${vc.plus.index}" />
		<button type="button" onclick="comicDo('indexedit', ${vc.id}, document.getElementById('index_${vc.id}').value)">改</button></td>
	<td><c:choose>
		<c:when test="${vc.plus.publish == 1}">已发布 <a href="javascript:comicDo('unpublish', ${vc.id})">取消发布</a></c:when>
		<c:otherwise><c:if test="${vc.plus.publish == 0}">未发布 </c:if><a href="javascript:comicDo('publish', ${vc.id})">发布</a></c:otherwise>
	</c:choose></td>
	<td><c:choose>
		<c:when test="${vc.plus.check == 1}">通过</c:when>
		<c:when test="${vc.plus.check == 0}">未通过</c:when>
		<c:otherwise>未审核</c:otherwise>
	</c:choose>
		<a href="javascript:comicDo('check', ${vc.id})">通过</a>
		<a href="javascript:comicDo('uncheck', ${vc.id})">不通过</a></td>
	<td>
		<a href="${ctx}/admin/vcomic_edit.action?id=${vc.id}">编辑</a>
		<a href="${ctx}/admin/vcomic_chapter.action?comicId=${vc.id}">章节</a>
		<a href="${ctx}/admin/vcomic_page.action?comicId=${vc.id}">页面</a>
		<a href="${ctx}/admin/vcomic_frame.action?level=1&amp;comicId=${vc.id}">框架</a>
		<a href="${ctx}/admin/vcomic_frame.action?level=2&amp;comicId=${vc.id}">章节框架</a>
		<a href="${ctx}/admin/vcomic_appstore_cover.action?id=${vc.id}" target="_blank">App Store 封面</a>
		<a href="${ctx}/admin/vcomicpackage.action?id=${vc.id}">打包</a>
		<a href="${ctx}/admin/vcomic_thumb_remove.action?comicId=${vc.id}" onclick="return confirm('删除封面缩略图?')">删除缩略图</a>
	</td>
	</c:when>
	<c:otherwise><td></td><td></td><td>未导入</td><td></td></c:otherwise>
	</c:choose>
</tr>
</c:forEach>
</table>
<p>
<input type="submit" value="导入选中的漫画" form="importForm" />
<input type="submit" value="复制选中漫画的图片" form="imgForm" />
</p>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
