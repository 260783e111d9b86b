<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加媒体</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加媒体</h1>
<form action="${ctx}/admin/media_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<p>标题: <input type="text" name="title" /></p>
<p>类型: <select name="type">
<option value="1">音效</option>
<option value="2">音乐</option>
<option value="3">视频</option>
<option value="4">GIF</option>
</select></p>
<p>分组: <select name="mediaGroupId">
<option value="">无</option>
<c:forEach items="${listmediagroup}" var="g">
<option value="${g.id}"><c:out value="${g.title}" /></option>
</c:forEach>
</select></p>
<p>时长(秒): <input type="text" name="second" /></p>
<p>文件: <input type="file" name="filename" /></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
