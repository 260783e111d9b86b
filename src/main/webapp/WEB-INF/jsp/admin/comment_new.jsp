<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加评论</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加评论</h1>
<form action="${ctx}/admin/comment_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>类型: <select name="type">
<option value="1">杂志/漫画</option>
<option value="2">章节</option>
<option value="3">内容/酷图</option>
</select></p>
<p>杂志ID: <input type="text" name="articleId" /></p>
<p>章节ID: <input type="text" name="chapterId" /></p>
<p>内容ID: <input type="text" name="detailId" /></p>
<p>用户ID: <input type="text" name="userId" /></p>
<p>用户名: <input type="text" name="username" /></p>
<p>设备码: <input type="text" name="appCode" /></p>
<p>评论:<br /><textarea name="desc" rows="5" cols="60"></textarea></p>
<p>状态: <select name="status">
<option value="0">未审核</option>
<option value="1">审核通过</option>
<option value="2">屏蔽</option>
</select></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
