<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加支付日志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加支付日志</h1>
<form action="${ctx}/admin/paymentlog_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>支付ID: <input type="text" name="paymentId" /></p>
<p>交易号: <input type="text" name="paymentCode" /></p>
<p>返回内容:<br /><textarea name="body" rows="8" cols="60"></textarea></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
