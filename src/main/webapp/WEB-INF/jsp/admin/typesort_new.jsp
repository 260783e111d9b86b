<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加类型排序</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加类型排序</h1>
<form action="${ctx}/admin/typesort_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/typesort.action">返回列表</a></p>
</body>
</html>
