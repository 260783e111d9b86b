<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>后台登录</title>
</head>
<body>
<h1>后台登录</h1>
<c:if test="${not empty param.error}">
<p><c:out value="${sessionScope.SPRING_SECURITY_LAST_EXCEPTION.message}" /></p>
<p>用户名或密码错误</p>
</c:if>
<form action="${ctx}/j_spring_security_check" method="post">
<p>用户名: <input type="text" name="j_username" /></p>
<p>密码: <input type="password" name="j_password" /></p>
<p><input type="submit" value="登录" /></p>
</form>
</body>
</html>
