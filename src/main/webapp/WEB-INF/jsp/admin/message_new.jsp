<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加消息</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加消息</h1>
<form action="${ctx}/admin/message_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>标题: <input type="text" name="title" value="<c:out value="${message.title}" />" /></p>
<p>内容:<br /><textarea name="desc" rows="5" cols="60"><c:out value="${message.desc}" /></textarea></p>
<p>类型: <select name="type">
<option value="1" <c:if test="${message.type == 1}">selected="selected"</c:if>>软件更新</option>
<option value="2" <c:if test="${message.type == 2}">selected="selected"</c:if>>杂志更新</option>
<option value="3" <c:if test="${message.type == 3}">selected="selected"</c:if>>漫画更新</option>
<option value="4" <c:if test="${message.type == 4}">selected="selected"</c:if>>消息更新</option>
<option value="5" <c:if test="${message.type == 5}">selected="selected"</c:if>>新闻更新</option>
<option value="6" <c:if test="${message.type == 6}">selected="selected"</c:if>>专题更新</option>
</select></p>
<p>漫画ID: <input type="text" name="comicId" value="${message.comicId}" /> (漫画更新时)</p>
<p>专题ID: <input type="text" name="specialId" value="${message.specialId}" /></p>
<p>地址: <input type="text" name="uri" value="<c:out value="${message.uri}" />" /> (如 comic_id:12)</p>
<p>发布时间: <input type="text" name="pubBegin" value="<fmt:formatDate value="${message.pubBegin}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>排序: <input type="text" name="index" value="${message.index}" /></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${message.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!message.publish}">checked="checked"</c:if> />否</p>
<p>推送: <input type="radio" name="isPush" value="true" <c:if test="${message.isPush}">checked="checked"</c:if> />是
<input type="radio" name="isPush" value="false" <c:if test="${!message.isPush}">checked="checked"</c:if> />否</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" <c:if test="${a.selected}">checked="checked"</c:if> /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
