<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>类型排序</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>类型排序</h1>
<p>类型排序没有存储的记录。</p>
<p><a href="${ctx}/admin/typesort_new.action">添加</a></p>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
