<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加充值券</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加充值券</h1>
<form action="${ctx}/admin/vouchers_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>标题: <input type="text" name="title" /></p>
<p>类型: <select name="type">
<option value="1">多码多人</option>
<option value="2">单码多人</option>
</select></p>
<p>数量: <input type="text" name="count" /> (生成兑换码数量, 不能为0)</p>
<p>面值: <input type="text" name="price" /> (不能为0)</p>
<p>有效期: <input type="text" name="beginTime" /> ~ <input type="text" name="endTime" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/vouchers_applist.action" method="get" target="_blank">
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
