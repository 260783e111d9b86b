<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>缩略图尺寸</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>缩略图尺寸</h1>
<form action="${ctx}/admin/thumb_do.action" method="post">
<c:choose>
<c:when test="${thumb.id != null}">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${thumb.id}" />
</c:when>
<c:otherwise>
<input type="hidden" name="action" value="add" />
</c:otherwise>
</c:choose>
<p>应用ID: <input type="text" name="appId" value="${thumb.appId}" /></p>
<p>关键词: <input type="text" name="key" value="<c:out value="${thumb.key}" />" /></p>
<p>宽: <input type="text" name="width" value="${thumb.width}" /></p>
<p>高: <input type="text" name="height" value="${thumb.height}" /></p>
<p>裁剪: <input type="radio" name="isCut" value="true" <c:if test="${thumb.isCut}">checked="checked"</c:if> />是
<input type="radio" name="isCut" value="false" <c:if test="${!thumb.isCut}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/thumb.action?appId=${thumb.appId}">返回</a></p>
</body>
</html>
