<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="back" value="menuId=${focus.menuId}&amp;articleId=${focus.articleId}&amp;chapterId=${focus.chapterId}&amp;detailId=${focus.detailId}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>焦点</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>焦点</h1>
<p>
<c:if test="${not empty article}">杂志: <c:out value="${article.title}" /> </c:if>
<c:if test="${not empty chapter}">章节: <c:out value="${chapter.title}" /> </c:if>
<c:if test="${not empty detail}">内容: <c:out value="${detail.title}" /></c:if>
</p>
<c:if test="${not empty detail.thumb}"><p><img src="${ctx}/t/detail/src/${detail.thumb}" alt="" /></p></c:if>
<p>
<c:if test="${not empty focus.detailId}"><a href="${ctx}/admin/focus_new.action?${back}">添加焦点</a></c:if>
<c:if test="${not empty detail}"><a href="${ctx}/admin/detail_edit.action?id=${detail.id}&amp;menuId=${focus.menuId}">返回内容</a></c:if>
</p>
<table border="1">
<tr><th>ID</th><th>X</th><th>Y</th><th>文字</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listfocus}" var="f">
<tr>
<td>${f.id}</td>
<td>${f.x}</td>
<td>${f.y}</td>
<td><c:out value="${f.desc}" /></td>
<td>${f.publish ? '是' : '否'}</td>
<td>
<a href="${ctx}/admin/focus_edit.action?id=${f.id}&amp;menuId=${f.menuId}">编辑</a>
<a href="${ctx}/admin/focus_do_get.action?action=delete&amp;id=${f.id}&amp;menuId=${f.menuId}&amp;articleId=${f.articleId}&amp;chapterId=${f.chapterId}&amp;detailId=${f.detailId}" onclick="return confirm('删除?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
