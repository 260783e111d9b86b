<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>错误</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>错误</h1>
<c:choose>
<c:when test="${not empty errmsg}"><p><c:out value="${errmsg}" /></p></c:when>
<c:otherwise><p>参数错误, 找不到要操作的记录</p></c:otherwise>
</c:choose>
</body>
</html>
