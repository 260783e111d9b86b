<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>生成下载页</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>生成下载页: <c:out value="${version.name}" /> (<c:out value="${version.developerCode}${version.appCode}${version.versionCode}" />)</h1>
<p>${result}</p>
<p><a href="${ctx}/admin/version.action">返回版本列表</a></p>
</body>
</html>
