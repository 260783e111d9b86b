<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑章节</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑章节</h1>
<form action="${ctx}/admin/chapter_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${chapter.id}" />
<input type="hidden" name="articleId" value="${chapter.articleId}" />
<input type="hidden" name="menuId" value="${chapter.menuId}" />
<input type="hidden" name="countPage" value="${chapter.countPage}" />
<input type="hidden" name="feeId" value="${chapter.feeId}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${chapter.createtime}" pattern="yyyy-MM-dd" />" />
<p>标题: <input type="text" name="title" value="<c:out value="${chapter.title}" />" /></p>
<p>章节号: <input type="text" name="vol" value="${chapter.vol}" /></p>
<p>作者: <input type="text" name="author" value="<c:out value="${chapter.author}" />" /></p>
<p>栏目: <select name="columnId">
<option value="">无</option>
<c:forEach items="${listcolumn}" var="col">
<option value="${col.id}" <c:if test="${col.selected}">selected="selected"</c:if>><c:out value="${col.title}" /></option>
</c:forEach>
</select></p>
<p>简介:<br /><textarea name="desc" rows="5" cols="60"><c:out value="${chapter.desc}" /></textarea></p>
<p>封面图片: <c:if test="${not empty chapter.img}"><img src="${chapter.contextpath}${chapter.filepath}${chapter.img}" alt="" /><br /></c:if>
<input type="text" name="img" value="<c:out value="${chapter.img}" />" size="40" /></p>
<p>发布时间: <input type="text" name="pubTime" value="<fmt:formatDate value="${chapter.pubTime}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>排序: <input type="text" name="index" value="${chapter.index}" /> (大的在前)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${chapter.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!chapter.publish}">checked="checked"</c:if> />否</p>
<p>免费: <input type="radio" name="isfree" value="true" <c:if test="${chapter.isfree}">checked="checked"</c:if> />是
<input type="radio" name="isfree" value="false" <c:if test="${!chapter.isfree}">checked="checked"</c:if> />否 (收费时保存后转到计费)</p>
<p><input type="submit" value="保存" /></p>
</form>
<p>
<a href="${ctx}/admin/detail.action?menuId=${chapter.menuId}&amp;articleId=${chapter.articleId}&amp;chapterId=${chapter.id}">内容</a>
<a href="${ctx}/admin/chapter_do_get.action?action=delete&amp;id=${chapter.id}&amp;menuId=${menuId}&amp;articleId=${chapter.articleId}" onclick="return confirm('删除章节及其内容?')">删除此章节</a>
<a href="${ctx}/admin/chapter.action?menuId=${menuId}&amp;articleId=${chapter.articleId}">返回列表</a>
</p>
</body>
</html>
