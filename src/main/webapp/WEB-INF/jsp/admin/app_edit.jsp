<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑应用</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑应用</h1>
<form action="${ctx}/admin/app_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${app.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${app.createtime}" pattern="yyyy-MM-dd" />" />
<p>名称: <input type="text" name="name" value="<c:out value="${app.name}" />" /></p>
<p>程序代码: <input type="text" name="appCode" maxlength="3" value="<c:out value="${app.appCode}" />" /> (3位, 访问code的第4~6位)</p>
<p>开发者: <select name="developerId">
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}" <c:if test="${d.id == app.developerId}">selected="selected"</c:if>><c:out value="${d.title}" /></option>
</c:forEach>
</select></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${app.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!app.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
