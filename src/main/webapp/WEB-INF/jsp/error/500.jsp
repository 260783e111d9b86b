<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>500</title>
</head>
<body>
<h1>500</h1>
<p>服务器内部错误</p>
<p><a href="${pageContext.request.contextPath}/admin/index.action">返回首页</a></p>
</body>
</html>
