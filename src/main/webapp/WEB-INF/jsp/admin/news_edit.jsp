<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑新闻</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑新闻</h1>
<form action="${ctx}/admin/news_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${news.id}" />
<input type="hidden" name="thumbHome" value="<c:out value="${news.thumbHome}" />" />
<input type="hidden" name="thumbDetail" value="<c:out value="${news.thumbDetail}" />" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${news.createtime}" pattern="yyyy-MM-dd" />" />
<p>标题: <input type="text" name="title" value="<c:out value="${news.title}" />" /></p>
<p>作者: <input type="text" name="author" value="<c:out value="${news.author}" />" /></p>
<p>链接: <input type="text" name="link" value="<c:out value="${news.link}" />" /></p>
<p>内容:<br /><textarea name="desc" rows="8" cols="60"><c:out value="${news.desc}" /></textarea></p>
<p>发布时间: <input type="text" name="pubBegin" value="<fmt:formatDate value="${news.pubBegin}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>排序: <input type="text" name="index" value="${news.index}" /></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${news.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!news.publish}">checked="checked"</c:if> />否</p>
<p>主图(横条): <c:if test="${not empty news.thumbHome}"><img src="${news.contextPathThumbHome}" alt="" /><br /></c:if>
<input type="file" name="filethumbhome" /> (不修改请留空)</p>
<p>内容插图: <c:if test="${not empty news.thumbDetail}"><img src="${news.contextPathThumbDetail}" alt="" /><br /></c:if>
<input type="file" name="filethumbdetail" /> (不修改请留空)</p>
<p>版本:<br />
<c:forEach items="${listversion}" var="v">
<label><input type="checkbox" name="versionIds" value="${v.id}" <c:if test="${v.selected}">checked="checked"</c:if> /><c:out value="${v.developerTitle} / ${v.appTitle} / ${v.name}" /></label><br />
</c:forEach>
</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" <c:if test="${a.selected}">checked="checked"</c:if> /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/news_do_get.action?action=delete&amp;id=${news.id}">删除此新闻</a></p>
</body>
</html>
