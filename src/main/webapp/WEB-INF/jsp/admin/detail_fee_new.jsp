<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>内容计费</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>内容计费: <c:out value="${detail.title}" /></h1>
<form action="${ctx}/admin/fee_do.action" method="post">
<c:choose>
<c:when test="${not empty fee}">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${fee.id}" />
</c:when>
<c:otherwise>
<input type="hidden" name="action" value="add" />
</c:otherwise>
</c:choose>
<input type="hidden" name="type" value="3" />
<input type="hidden" name="detailId" value="${detail.id}" />
<input type="hidden" name="r" value="detail_edit.action?id=${detail.id}&amp;menuId=${menuId}" />
<p>名称: <input type="text" name="title" value="<c:out value="${not empty fee ? fee.title : detail.title}" />" /></p>
<p>价格: <input type="text" name="price" value="${fee.price}" /></p>
<p>开始: <input type="text" name="pubBegin" value="<fmt:formatDate value="${not empty fee ? fee.pubBegin : now}" pattern="yyyy-MM-dd" />" />
结束: <input type="text" name="pubEnd" value="<fmt:formatDate value="${fee.pubEnd}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${empty fee or fee.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${not empty fee and !fee.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<c:if test="${not empty fee}">
<p><a href="${ctx}/admin/fee_do.action?action=delete&amp;id=${fee.id}&amp;r=detail_edit.action%3Fid%3D${detail.id}%26menuId%3D${menuId}">删除计费</a></p>
</c:if>
<p><a href="${ctx}/admin/detail_edit.action?id=${detail.id}&amp;menuId=${menuId}">返回内容</a></p>
</body>
</html>
