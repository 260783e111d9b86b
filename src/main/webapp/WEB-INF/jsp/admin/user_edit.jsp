<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑用户</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑用户</h1>
<form action="${ctx}/admin/user_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${user.id}" />
<input type="hidden" name="password" value="<c:out value="${user.password}" />" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${user.createtime}" pattern="yyyy-MM-dd" />" />
<p>用户名: <input type="text" name="username" value="<c:out value="${user.username}" />" /></p>
<p>新密码: <input type="password" name="passwordedit" /> (不修改请留空)</p>
<p>昵称: <input type="text" name="nick" value="<c:out value="${user.nick}" />" /></p>
<p>邮箱: <input type="text" name="email" value="<c:out value="${user.email}" />" /></p>
<p>激活: <input type="radio" name="activateStatus" value="1" <c:if test="${user.activateStatus == 1}">checked="checked"</c:if> />是
<input type="radio" name="activateStatus" value="0" <c:if test="${user.activateStatus != 1}">checked="checked"</c:if> />否</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${user.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!user.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
