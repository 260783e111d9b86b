<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑评论</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑评论</h1>
<form action="${ctx}/admin/comment_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${comment.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${comment.createtime}" pattern="yyyy-MM-dd" />" />
<p>类型: <select name="type">
<option value="1" <c:if test="${comment.type == 1}">selected="selected"</c:if>>杂志/漫画</option>
<option value="2" <c:if test="${comment.type == 2}">selected="selected"</c:if>>章节</option>
<option value="3" <c:if test="${comment.type == 3}">selected="selected"</c:if>>内容/酷图</option>
</select></p>
<p>杂志ID: <input type="text" name="articleId" value="${comment.articleId}" /></p>
<p>章节ID: <input type="text" name="chapterId" value="${comment.chapterId}" /></p>
<p>内容ID: <input type="text" name="detailId" value="${comment.detailId}" /></p>
<p>用户ID: <input type="text" name="userId" value="${comment.userId}" /></p>
<p>用户名: <input type="text" name="username" value="<c:out value="${comment.username}" />" /></p>
<p>设备码: <input type="text" name="appCode" value="<c:out value="${comment.appCode}" />" /></p>
<p>评论:<br /><textarea name="desc" rows="5" cols="60"><c:out value="${comment.desc}" /></textarea></p>
<p>状态: <select name="status">
<option value="0" <c:if test="${comment.status == 0}">selected="selected"</c:if>>未审核</option>
<option value="1" <c:if test="${comment.status == 1}">selected="selected"</c:if>>审核通过</option>
<option value="2" <c:if test="${comment.status == 2}">selected="selected"</c:if>>屏蔽</option>
</select></p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/comment_do.action?action=delete&amp;id=${comment.id}">删除此评论</a></p>
</body>
</html>
