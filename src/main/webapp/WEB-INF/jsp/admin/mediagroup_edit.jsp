<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑媒体分组</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑媒体分组</h1>
<form action="${ctx}/admin/mediagroup_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${mediagroup.id}" />
<p>标题: <input type="text" name="title" value="<c:out value="${mediagroup.title}" />" /></p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/mediagroup_do.action?action=delete&amp;id=${mediagroup.id}">删除此分组</a></p>
</body>
</html>
