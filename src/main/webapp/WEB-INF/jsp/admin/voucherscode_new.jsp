<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加兑换码</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加兑换码</h1>
<form action="${ctx}/admin/voucherscode_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>兑换码: <input type="text" name="code" /></p>
<p>充值券ID: <input type="text" name="vouchersId" value="<c:out value="${param.vouchersId}" />" /></p>
<p>使用者ID: <input type="text" name="userId" /></p>
<p>使用时间: <input type="text" name="usedTime" /> (yyyy-MM-dd)</p>
<p>可用: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/voucherscode_applist.action" method="get" target="_blank">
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
