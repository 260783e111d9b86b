<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑 2D 杂志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑 2D 杂志</h1>
<p><a href="${ctx}/admin/2d_mag.action">杂志列表</a> |
<a href="${ctx}/admin/2d_chapter.action?magId=${mag.id}">章节</a> |
<a href="${ctx}/admin/2d_link.action?magId=${mag.id}&amp;type=1">渠道链接</a> |
<a href="${ctx}/admin/2d_img.action?type=0&amp;magId=${mag.id}" target="_blank">二维码</a></p>
<form action="${ctx}/admin/2d_mag_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<input type="hidden" name="id" value="${mag.id}" />
<c:if test="${mag.cover != null}"><input type="hidden" name="cover" value="<c:out value="${mag.cover}"/>" /></c:if>
<table>
<tr><td>标题</td><td><input type="text" name="title" size="40" value="<c:out value="${mag.title}"/>" /></td></tr>
<tr><td>简介</td><td><textarea name="intro" rows="5" cols="60"><c:out value="${mag.intro}"/></textarea></td></tr>
<tr><td>发行时间</td><td><input type="text" name="releaseTime" value="<fmt:formatDate value="${mag.releaseTime}" pattern="yyyy-MM-dd"/>" /> (yyyy-MM-dd)</td></tr>
<tr><td>年份</td><td><input type="text" name="year" size="4" value="${mag.year}" /></td></tr>
<tr><td>当年刊号</td><td><input type="text" name="vol" size="4" value="${mag.vol}" /></td></tr>
<tr><td>总刊号</td><td><input type="text" name="volTotal" size="4" value="${mag.volTotal}" /></td></tr>
<tr><td>封面</td><td><c:if test="${not empty mag.cover}"><img src="${ctx}/uploadimg/2d/${mag.cover}" alt="" height="100" /><br /></c:if>
	<input type="file" name="cover_file" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
