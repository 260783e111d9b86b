<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑媒体</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑媒体</h1>
<form action="${ctx}/admin/media_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${media.id}" />
<input type="hidden" name="fileName" value="<c:out value="${media.fileName}" />" />
<p>标题: <input type="text" name="title" value="<c:out value="${media.title}" />" /></p>
<p>类型: <select name="type">
<option value="1" <c:if test="${media.type == 1}">selected="selected"</c:if>>音效</option>
<option value="2" <c:if test="${media.type == 2}">selected="selected"</c:if>>音乐</option>
<option value="3" <c:if test="${media.type == 3}">selected="selected"</c:if>>视频</option>
<option value="4" <c:if test="${media.type == 4}">selected="selected"</c:if>>GIF</option>
</select></p>
<p>分组: <select name="mediaGroupId">
<option value="">无</option>
<c:forEach items="${listmediagroup}" var="g">
<option value="${g.id}" <c:if test="${g.id == media.mediaGroupId}">selected="selected"</c:if>><c:out value="${g.title}" /></option>
</c:forEach>
</select></p>
<p>时长(秒): <input type="text" name="second" value="${media.second}" /></p>
<p>文件: <c:out value="${media.fileName}" /> (<c:out value="${media.fileSrc}" />, ${media.size} 字节)<br />
<input type="file" name="filename" /> (不修改请留空)</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
