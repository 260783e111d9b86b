<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>附图</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>附图 <c:out value="${DetailThumb.title}" /></h1>
<p><img src="${ctx}/t/detail/src/${DetailThumb.thumb}" alt="" /></p>
<table border="1">
<tr><th>ID</th><td>${DetailThumb.id}</td></tr>
<tr><th>所属内容</th><td>${DetailThumb.detailId}</td></tr>
<tr><th>文件</th><td><c:out value="${DetailThumb.thumb}" /></td></tr>
<tr><th>大小</th><td>${DetailThumb.size}</td></tr>
<tr><th>发布</th><td>${DetailThumb.publish ? '是' : '否'}
<a href="${ctx}/admin/detailthumb_do_ajax.action?action=${DetailThumb.publish ? 'unpublish' : 'publish'}&amp;id=${DetailThumb.id}">${DetailThumb.publish ? '取消发布' : '发布'}</a></td></tr>
<tr><th>排序</th><td>
<form action="${ctx}/admin/detailthumb_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="action" value="indexedit" />
<input type="hidden" name="id" value="${DetailThumb.id}" />
<input type="text" name="index" value="${DetailThumb.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td></tr>
<tr><th>上传时间</th><td><fmt:formatDate value="${DetailThumb.createtime}" pattern="yyyy-MM-dd HH:mm" /></td></tr>
</table>
<p>
<a href="${ctx}/admin/detailthumb_do_get.action?action=delete&amp;id=${DetailThumb.id}" onclick="return confirm('删除?')">删除此附图</a>
<a href="${ctx}/admin/detail_edit.action?id=${DetailThumb.detailId}&amp;menuId=${menuId}">返回内容</a>
</p>
</body>
</html>
