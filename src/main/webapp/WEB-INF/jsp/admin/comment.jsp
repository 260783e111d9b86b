<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>评论</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>评论</h1>
<form action="${ctx}/admin/comment.action" method="get">
杂志ID: <input type="text" name="articleId" value="<c:out value="${param.articleId}" />" size="6" />
章节ID: <input type="text" name="chapterId" value="<c:out value="${param.chapterId}" />" size="6" />
内容ID: <input type="text" name="detailId" value="<c:out value="${param.detailId}" />" size="6" />
状态: <select name="status">
<option value="">全部</option>
<option value="0" <c:if test="${param.status == '0'}">selected="selected"</c:if>>未审核</option>
<option value="1" <c:if test="${param.status == '1'}">selected="selected"</c:if>>审核通过</option>
<option value="2" <c:if test="${param.status == '2'}">selected="selected"</c:if>>屏蔽</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/comment_new.action">添加评论</a></p>
<table border="1">
<tr><th>ID</th><th>内容</th><th>用户</th><th>评论</th><th>状态</th><th>设备码</th><th>时间</th><th>操作</th></tr>
<c:forEach items="${listcomment}" var="cm">
<tr>
<td>${cm.id}</td>
<td>${cm.detailId} <c:out value="${cm.detail.title}" /></td>
<td><c:out value="${cm.username}" /></td>
<td><c:out value="${cm.desc}" /></td>
<td><c:choose><c:when test="${cm.status == 1}">审核通过</c:when><c:when test="${cm.status == 2}">屏蔽</c:when><c:otherwise>未审核</c:otherwise></c:choose></td>
<td><c:out value="${cm.appCode}" /></td>
<td><fmt:formatDate value="${cm.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/comment_edit.action?id=${cm.id}">编辑</a>
<a href="${ctx}/admin/comment_do.action?action=allow&amp;id=${cm.id}">通过</a>
<a href="${ctx}/admin/comment_do.action?action=unallow&amp;id=${cm.id}">屏蔽</a>
<a href="${ctx}/admin/comment_do.action?action=delete&amp;id=${cm.id}">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
