<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑特效</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑特效</h1>
<form action="${ctx}/admin/effect_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${effect.id}" />
<p>标题: <input type="text" name="title" value="<c:out value="${effect.title}" />" /></p>
<p>关键字: <input type="text" name="key" value="<c:out value="${effect.key}" />" /> (客户端识别的特效关键字)</p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/effect_do.action?action=delete&amp;id=${effect.id}">删除此特效</a></p>
</body>
</html>
