<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>新建 2D 章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>新建章节: <c:out value="${mag.title}"/></h1>
<p><a href="${ctx}/admin/2d_chapter.action?magId=${mag.id}">章节列表</a></p>
<form action="${ctx}/admin/2d_chapter_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<input type="hidden" name="magId" value="${mag.id}" />
<table>
<tr><td>标题</td><td><input type="text" name="title" size="40" /></td></tr>
<tr><td>简介</td><td><textarea name="intro" rows="5" cols="60"></textarea></td></tr>
<tr><td>图片</td><td><input type="file" name="img_file" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
