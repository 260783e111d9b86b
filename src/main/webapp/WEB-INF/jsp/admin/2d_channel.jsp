<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>2D 渠道</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>2D 渠道</h1>
<p><a href="${ctx}/admin/2d_mag.action">杂志列表</a> | <a href="${ctx}/admin/2d_channel_new.action">新建渠道</a></p>
<form action="${ctx}/admin/2d_channel.action" method="get">
类型 <select name="type">
	<option value="">全部</option>
	<option value="0" <c:if test="${param.type == '0'}">selected="selected"</c:if>>应用</option>
	<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>官方</option>
	<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>运营商</option>
</select>
链接方式 <select name="isLink">
	<option value="">全部</option>
	<option value="0" <c:if test="${param.isLink == '0'}">selected="selected"</c:if>>本地安装</option>
	<option value="1" <c:if test="${param.isLink == '1'}">selected="selected"</c:if>>外部链接</option>
</select>
<input type="submit" value="查询" />
</form>
<table border="1">
<tr><th>ID</th><th>图标</th><th>名称</th><th>简介</th><th>类型</th><th>链接方式</th><th>链接地址</th><th>操作</th></tr>
<c:forEach items="${listchannel}" var="ch">
<tr>
	<td>${ch.id}</td>
	<td><c:if test="${not empty ch.icon}"><img src="${ctx}/uploadimg/2d/${ch.icon}" alt="" height="40" /></c:if></td>
	<td><c:out value="${ch.title}"/></td>
	<td><c:out value="${ch.intro}"/></td>
	<td><c:choose><c:when test="${ch.type == 0}">应用</c:when><c:when test="${ch.type == 1}">官方</c:when><c:when test="${ch.type == 2}">运营商</c:when></c:choose></td>
	<td><c:choose><c:when test="${ch.isLink == 0}">本地安装</c:when><c:when test="${ch.isLink == 1}">外部链接</c:when></c:choose></td>
	<td><c:out value="${ch.linkUrl}"/></td>
	<td>
		<a href="${ctx}/admin/2d_channel_edit.action?id=${ch.id}">编辑</a>
		<a href="${ctx}/admin/2d_channel_do_get.action?action=delete&amp;id=${ch.id}" onclick="return confirm('删除此渠道?')">删除</a>
	</td>
</tr>
</c:forEach>
</table>
<p>共 ${fn:length(listchannel)} 条</p>
</body>
</html>
