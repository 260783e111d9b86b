<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑建议</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑建议</h1>
<form action="${ctx}/admin/suggest_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${suggest.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${suggest.createtime}" pattern="yyyy-MM-dd" />" />
<p>名称: <input type="text" name="name" value="<c:out value="${suggest.name}" />" /></p>
<p>内容:<br /><textarea name="body" rows="5" cols="60"><c:out value="${suggest.body}" /></textarea></p>
<p>用户ID: <input type="text" name="userId" value="${suggest.userId}" /></p>
<p>用户名: <input type="text" name="username" value="<c:out value="${suggest.username}" />" /></p>
<p>设备码: <input type="text" name="appCode" value="<c:out value="${suggest.appCode}" />" /></p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/suggest_do.action?action=delete&amp;id=${suggest.id}">删除此建议</a></p>
</body>
</html>
