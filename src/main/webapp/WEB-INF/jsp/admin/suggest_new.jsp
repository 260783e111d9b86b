<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加建议</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加建议</h1>
<form action="${ctx}/admin/suggest_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="name" /></p>
<p>内容:<br /><textarea name="body" rows="5" cols="60"></textarea></p>
<p>用户ID: <input type="text" name="userId" /></p>
<p>用户名: <input type="text" name="username" /></p>
<p>设备码: <input type="text" name="appCode" /></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
