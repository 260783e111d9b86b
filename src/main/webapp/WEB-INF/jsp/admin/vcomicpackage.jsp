<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>漫画打包</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>漫画打包</h1>
<p>漫画 <c:out value="${param.id}"/> 的数据 (data.json) 和图片已写入缓存目录。</p>
<p><a href="${ctx}/admin/vcomic_edit.action?id=<c:out value="${param.id}"/>">返回漫画</a> |
<a href="${ctx}/admin/vcomic.action">漫画列表</a></p>
</body>
</html>
