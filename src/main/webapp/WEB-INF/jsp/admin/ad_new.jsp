<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加广告</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加广告</h1>
<form action="${ctx}/admin/ad_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<p>标题: <input type="text" name="title" value="<c:out value="${ad.title}" />" /></p>
<p>链接: <input type="text" name="link" value="<c:out value="${ad.link}" />" /></p>
<p>类型: <select name="type">
<option value="1" <c:if test="${ad.type == 1}">selected="selected"</c:if>>图标广告</option>
<option value="2" <c:if test="${ad.type == 2}">selected="selected"</c:if>>启动画面广告</option>
</select></p>
<p>排序: <input type="text" name="index" value="${ad.index}" /> (大的在前)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${ad.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!ad.publish}">checked="checked"</c:if> />否</p>
<p>图片: <input type="file" name="filethumb" /></p>
<p>版本:<br />
<c:forEach items="${listversion}" var="v">
<label><input type="checkbox" name="versionIds" value="${v.id}" <c:if test="${v.selected}">checked="checked"</c:if> /><c:out value="${v.developerTitle} / ${v.appTitle} / ${v.name}" /></label><br />
</c:forEach>
</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" <c:if test="${a.selected}">checked="checked"</c:if> /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
