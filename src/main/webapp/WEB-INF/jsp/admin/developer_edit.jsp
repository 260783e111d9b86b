<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑开发者</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑开发者</h1>
<form action="${ctx}/admin/developer_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${developer.id}" />
<input type="hidden" name="password" value="<c:out value="${developer.password}" />" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${developer.createtime}" pattern="yyyy-MM-dd" />" />
<p>名称: <input type="text" name="title" value="<c:out value="${developer.title}" />" /></p>
<p>开发者代码: <input type="text" name="companyCode" maxlength="3" value="<c:out value="${developer.companyCode}" />" /> (3位, 访问code的第1~3位)</p>
<p>用户名: <input type="text" name="username" value="<c:out value="${developer.username}" />" /></p>
<p>新密码: <input type="password" name="passwordedit" /> (不修改请留空)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${developer.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!developer.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
