<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>导入漫画</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>导入漫画</h1>
<p><a href="${ctx}/admin/vcomic.action?isImport=false">返回未导入列表</a></p>
<c:choose>
<c:when test="${empty listvc}"><p>没有选择漫画。</p></c:when>
<c:otherwise>
<form action="${ctx}/admin/vcomic_import_do.action" method="post">
<table border="1">
<tr><th>ID</th><th>名称</th><th>章节</th><th>排序</th><th>免费章节数</th><th>IAP ID</th><th>发布时间 (yyyy-MM-dd)</th></tr>
<c:forEach items="${listvc}" var="vc">
<tr>
	<td>${vc.id}<input type="hidden" name="ids" value="${vc.id}" /></td>
	<td><c:out value="${vc.name}"/></td>
	<td>${vc.chapterCount}</td>
	<td><input type="text" name="index" size="4" value="0" /></td>
	<td><input type="text" name="free_chapter" size="4" value="0" /></td>
	<td><input type="text" name="iapid" value="" /></td>
	<td><input type="text" name="pubTime" size="10" value="" /></td>
</tr>
</c:forEach>
</table>
<p><input type="submit" value="导入" /></p>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
