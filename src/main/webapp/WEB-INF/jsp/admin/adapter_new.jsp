<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加适配</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加适配</h1>
<form action="${ctx}/admin/adapter_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="name" value="<c:out value="${adapter.name}" />" /></p>
<p>适配代码: <input type="text" name="adapterCode" value="<c:out value="${adapter.adapterCode}" />" /></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是 <input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
