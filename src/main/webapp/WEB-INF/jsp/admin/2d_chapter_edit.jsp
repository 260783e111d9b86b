<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑 2D 章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑章节: <c:out value="${mag.title}"/></h1>
<p><a href="${ctx}/admin/2d_chapter.action?magId=${chapter.magId}">章节列表</a> |
<a href="${ctx}/admin/2d_link.action?magId=${chapter.magId}&amp;chapterId=${chapter.id}&amp;type=2">渠道链接</a> |
<a href="${ctx}/admin/2d_img.action?type=1&amp;chapterId=${chapter.id}" target="_blank">二维码</a></p>
<form action="${ctx}/admin/2d_chapter_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<input type="hidden" name="id" value="${chapter.id}" />
<input type="hidden" name="magId" value="${chapter.magId}" />
<c:if test="${chapter.img != null}"><input type="hidden" name="img" value="<c:out value="${chapter.img}"/>" /></c:if>
<table>
<tr><td>标题</td><td><input type="text" name="title" size="40" value="<c:out value="${chapter.title}"/>" /></td></tr>
<tr><td>简介</td><td><textarea name="intro" rows="5" cols="60"><c:out value="${chapter.intro}"/></textarea></td></tr>
<tr><td>图片</td><td><c:if test="${not empty chapter.img}"><img src="${ctx}/uploadimg/2d/${chapter.img}" alt="" height="100" /><br /></c:if>
	<input type="file" name="img_file" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
