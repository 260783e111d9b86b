<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加账户</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加账户</h1>
<form action="${ctx}/admin/account_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>用户ID: <input type="text" name="userId" /></p>
<p>用户名: <input type="text" name="username" /></p>
<p>余额: <input type="text" name="amount" /></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
