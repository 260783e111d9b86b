<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>新建 2D 渠道</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>新建 2D 渠道</h1>
<p><a href="${ctx}/admin/2d_channel.action">渠道列表</a></p>
<form action="${ctx}/admin/2d_channel_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<table>
<tr><td>名称</td><td><input type="text" name="title" size="40" /></td></tr>
<tr><td>简介</td><td><textarea name="intro" rows="4" cols="60"></textarea></td></tr>
<tr><td>类型</td><td><select name="type">
	<option value="0">应用</option>
	<option value="1">官方</option>
	<option value="2">运营商</option>
</select></td></tr>
<tr><td>链接方式</td><td><select name="isLink">
	<option value="0">本地安装</option>
	<option value="1">外部链接</option>
</select></td></tr>
<tr><td>链接地址</td><td><input type="text" name="linkUrl" size="60" /></td></tr>
<tr><td>图标</td><td><input type="file" name="icon_file" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
