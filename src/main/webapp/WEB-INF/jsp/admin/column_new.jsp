<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加栏目</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加栏目</h1>
<form action="${ctx}/admin/column_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="title" /></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/column.action">返回列表</a></p>
</body>
</html>
