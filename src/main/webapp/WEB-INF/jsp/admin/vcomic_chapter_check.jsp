<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>导入新章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>导入新章节</h1>
<p>本次导入了 ${num} 个章节。</p>
<p><a href="${ctx}/admin/vcomiccheck_chapter.action">章节审核</a> |
<a href="${ctx}/admin/vcomiccheck.action">漫画审核</a></p>
</body>
</html>
