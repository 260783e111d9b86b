<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑栏目</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑栏目</h1>
<form action="${ctx}/admin/column_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${column.id}" />
<p>名称: <input type="text" name="title" value="<c:out value="${column.title}" />" /></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${column.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!column.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/column_do.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="hidden" name="id" value="${column.id}" />
<input type="submit" value="删除此栏目" onclick="return confirm('删除?')" />
</form>
<p><a href="${ctx}/admin/column.action">返回列表</a></p>
</body>
</html>
