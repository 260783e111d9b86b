<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加标签</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加标签</h1>
<form action="${ctx}/admin/tag_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="name" /></p>
<p>类型: <select name="type">
<option value="1">杂志/漫画分类</option>
<option value="2">章节</option>
<option value="3">图文分类</option>
</select></p>
<p>父标签: <select name="parentId">
<option value="0">无 (顶级)</option>
<c:forEach items="${listtag}" var="t">
<option value="${t.id}"><c:out value="${t.name}" /></option>
</c:forEach>
</select></p>
<p>排序: <input type="text" name="index" value="0" /></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p>后台可用: <input type="radio" name="publishAdmin" value="true" checked="checked" />是
<input type="radio" name="publishAdmin" value="false" />否</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/tag.action">返回列表</a></p>
</body>
</html>
