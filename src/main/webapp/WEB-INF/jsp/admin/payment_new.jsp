<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>充值</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>充值</h1>
<form action="${ctx}/admin/payment_do.action" method="post">
<input type="hidden" name="action" value="rechange" />
<p>用户ID: <input type="text" name="userId" /></p>
<p>用户名: <input type="text" name="username" /></p>
<p>金额: <input type="text" name="price" /></p>
<p>交易号: <input type="text" name="code" /></p>
<p><input type="submit" value="提交" /></p>
</form>
<form action="${ctx}/admin/payment_applist.action" method="get" target="_blank">
开发者的应用: <select name="developerId">
<option value="">全部</option>
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}"><c:out value="${d.title}" /></option>
</c:forEach>
</select>
<input type="submit" value="查看(JSON)" />
</form>
</body>
</html>
