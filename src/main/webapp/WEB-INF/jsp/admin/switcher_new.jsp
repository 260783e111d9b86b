<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加切换效果</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加切换效果</h1>
<form action="${ctx}/admin/switcher_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="title" /></p>
<p>关键词: <input type="text" name="key" /></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
