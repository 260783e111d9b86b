<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>新建 2D 杂志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>新建 2D 杂志</h1>
<p><a href="${ctx}/admin/2d_mag.action">杂志列表</a></p>
<form action="${ctx}/admin/2d_mag_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<table>
<tr><td>标题</td><td><input type="text" name="title" size="40" /></td></tr>
<tr><td>简介</td><td><textarea name="intro" rows="5" cols="60"></textarea></td></tr>
<tr><td>发行时间</td><td><input type="text" name="releaseTime" /> (yyyy-MM-dd)</td></tr>
<tr><td>年份</td><td><input type="text" name="year" size="4" /></td></tr>
<tr><td>当年刊号</td><td><input type="text" name="vol" size="4" /></td></tr>
<tr><td>总刊号</td><td><input type="text" name="volTotal" size="4" /></td></tr>
<tr><td>封面</td><td><input type="file" name="cover_file" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
