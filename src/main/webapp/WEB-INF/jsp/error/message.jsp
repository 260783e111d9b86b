<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>提示</title>
</head>
<body>
<h1>提示</h1>
<c:choose>
<c:when test="${m == 'm001'}"><p>不支持这个格式的图片</p></c:when>
<c:otherwise><p>操作失败: <c:out value="${m}" /></p></c:otherwise>
</c:choose>
<p><a href="${pageContext.request.contextPath}/admin/index.action">返回首页</a></p>
</body>
</html>
