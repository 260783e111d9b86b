<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加应用</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加应用</h1>
<form action="${ctx}/admin/app_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="name" /></p>
<p>程序代码: <input type="text" name="appCode" maxlength="3" /> (3位, 访问code的第4~6位)</p>
<p>开发者: <select name="developerId">
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}"><c:out value="${d.title}" /></option>
</c:forEach>
</select></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是 <input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
