<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>请求漫画打包</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>请求漫画打包</h1>
<p>漫画: ${comic.id} <c:out value="${comic.name}" /> (章节 ${comic.chapterCount}, 页 ${comic.pageCount})</p>
<form action="${ctx}/admin/comic_package_do.action" method="post">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="comicId" value="${comic.id}" />
<p>平台:
<jsp:useBean id="appChar" class="cn.prirorio.mobilecms.bean.AppChar" />
<c:forEach items="${appChar.listAll()}" var="ac">
<label><input type="checkbox" name="platform" value="${ac.id}" /><c:out value="${ac.title}" /></label>
</c:forEach>
</p>
<p><input type="submit" value="提交" /></p>
</form>
<p><a href="${ctx}/admin/comic_package.action?comicId=${comic.id}">此漫画的包</a></p>
</body>
</html>
