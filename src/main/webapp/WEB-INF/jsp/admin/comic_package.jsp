<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画包</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画包</h1>
<form action="${ctx}/admin/comic_package.action" method="get">
漫画ID: <input type="text" name="comicId" value="<c:out value="${param.comicId}" />" size="6" />
<input type="submit" value="查询" />
</form>
<c:if test="${not empty param.comicId}">
<p><a href="<c:url value="/admin/comic_package_new.action"><c:param name="id" value="${param.comicId}" /></c:url>">为此漫画请求打包</a></p>
</c:if>
<jsp:useBean id="appChar" class="cn.prirorio.mobilecms.bean.AppChar" />
<table border="1">
<tr><th>ID</th><th>漫画</th><th>平台</th><th>状态</th><th>章节数</th><th>页数</th><th>请求时间</th><th>完成时间</th><th>客户端版本</th><th>文件</th><th>操作</th></tr>
<c:forEach items="${listpkg}" var="pk">
<tr>
<td>${pk.id}</td>
<td>${pk.comicId} <c:out value="${pk.comic.name}" /></td>
<td>${pk.platformId}<c:forEach items="${appChar.listAll()}" var="ac"><c:if test="${ac.id == pk.platformId}"> <c:out value="${ac.title}" /></c:if></c:forEach></td>
<td>${pk.status == 1 ? '已上传' : '等待上传'}</td>
<td>${pk.chapterCount}</td>
<td>${pk.pageCount}</td>
<td><fmt:formatDate value="${pk.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td><fmt:formatDate value="${pk.endTime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>${pk.versionId}</td>
<td><c:out value="${pk.fileName}" /></td>
<td><a href="${ctx}/admin/comic_package_do.action?action=delete&amp;id=${pk.id}">删除</a></td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
