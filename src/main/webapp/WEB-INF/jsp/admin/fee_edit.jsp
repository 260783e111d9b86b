<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑计费</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑计费</h1>
<c:if test="${not empty fee.article}"><p>杂志: <c:out value="${fee.article.title}" /></p></c:if>
<c:if test="${not empty fee.chapter}"><p>章节: <c:out value="${fee.chapter.title}" /></p></c:if>
<c:if test="${not empty fee.detail}"><p>内容: <c:out value="${fee.detail.title}" /></p></c:if>
<form action="${ctx}/admin/fee_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${fee.id}" />
<p>类型: <select name="type">
<option value="1" <c:if test="${fee.type == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${fee.type == 2}">selected="selected"</c:if>>章节</option>
<option value="3" <c:if test="${fee.type == 3}">selected="selected"</c:if>>内容</option>
</select></p>
<p>杂志ID: <input type="text" name="articleId" value="${fee.articleId}" />
章节ID: <input type="text" name="chapterId" value="${fee.chapterId}" />
内容ID: <input type="text" name="detailId" value="${fee.detailId}" /></p>
<p>名称: <input type="text" name="title" value="<c:out value="${fee.title}" />" /></p>
<p>价格: <input type="text" name="price" value="${fee.price}" /></p>
<p>开始: <input type="text" name="pubBegin" value="<fmt:formatDate value="${fee.pubBegin}" pattern="yyyy-MM-dd" />" />
结束: <input type="text" name="pubEnd" value="<fmt:formatDate value="${fee.pubEnd}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${fee.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!fee.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<p>
<a href="${ctx}/admin/fee_do.action?action=delete&amp;id=${fee.id}" onclick="return confirm('删除?')">删除此计费</a>
<a href="${ctx}/admin/fee.action">返回列表</a>
</p>
</body>
</html>
