<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加开发者</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加开发者</h1>
<form action="${ctx}/admin/developer_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="title" /></p>
<p>开发者代码: <input type="text" name="companyCode" maxlength="3" /> (3位, 访问code的第1~3位)</p>
<p>用户名: <input type="text" name="username" /></p>
<p>密码: <input type="password" name="password" /></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是 <input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
