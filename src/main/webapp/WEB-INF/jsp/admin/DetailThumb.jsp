<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>内容附图</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>内容附图</h1>
<p>附图的列表在所属内容的编辑页中。</p>
<form action="${ctx}/admin/detailthumb_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="addthumb" />
<p>内容ID: <input type="text" name="detailId" value="<c:out value="${param.detailId}" />" /></p>
<p>图片: <input type="file" name="filethumbs" multiple="multiple" /> (可多选)</p>
<p><input type="submit" value="上传" /></p>
</form>
<c:if test="${not empty param.detailId}">
<p><a href="${ctx}/admin/detail_edit.action?id=<c:out value="${param.detailId}" />&amp;menuId=<c:out value="${param.menuId}" />">返回内容</a></p>
</c:if>
</body>
</html>
