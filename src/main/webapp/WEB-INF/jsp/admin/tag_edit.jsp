<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑标签</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑标签</h1>
<form action="${ctx}/admin/tag_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${tag.id}" />
<input type="hidden" name="titleLatest" value="<c:out value="${tag.titleLatest}" />" />
<p>名称: <input type="text" name="name" value="<c:out value="${tag.name}" />" /></p>
<p>类型: <select name="type">
<option value="1" <c:if test="${tag.type == 1}">selected="selected"</c:if>>杂志/漫画分类</option>
<option value="2" <c:if test="${tag.type == 2}">selected="selected"</c:if>>章节</option>
<option value="3" <c:if test="${tag.type == 3}">selected="selected"</c:if>>图文分类</option>
</select></p>
<p>父标签: <select name="parentId">
<option value="0">无 (顶级)</option>
<c:forEach items="${listtag}" var="t">
<c:if test="${t.id != tag.id}"><option value="${t.id}" <c:if test="${t.id == tag.parentId}">selected="selected"</c:if>><c:out value="${t.name}" /></option></c:if>
</c:forEach>
</select></p>
<p>排序: <input type="text" name="index" value="${tag.index}" /></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${tag.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!tag.publish}">checked="checked"</c:if> />否</p>
<p>后台可用: <input type="radio" name="publishAdmin" value="true" <c:if test="${tag.publishAdmin}">checked="checked"</c:if> />是
<input type="radio" name="publishAdmin" value="false" <c:if test="${!tag.publishAdmin}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<p>
<a href="${ctx}/admin/tag_do.action?action=delete&amp;id=${tag.id}" onclick="return confirm('删除?')">删除此标签</a>
<a href="${ctx}/admin/tag.action">返回列表</a>
</p>
</body>
</html>
