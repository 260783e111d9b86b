<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>405</title>
</head>
<body>
<h1>405</h1>
<p>不支持的请求方式</p>
<p><a href="${pageContext.request.contextPath}/admin/index.action">返回首页</a></p>
</body>
</html>
