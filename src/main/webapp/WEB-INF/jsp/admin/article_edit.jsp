<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑杂志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑杂志</h1>
<form action="${ctx}/admin/article_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="referer" value="<c:out value="${referer}" />" />
<input type="hidden" name="id" value="${article.id}" />
<input type="hidden" name="thumb" value="<c:out value="${article.thumb}" />" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${article.createtime}" pattern="yyyy-MM-dd" />" />
<input type="hidden" name="point" value="${article.point}" />
<input type="hidden" name="pointNumber" value="${article.pointNumber}" />
<input type="hidden" name="commentCount" value="${article.commentCount}" />
<p>菜单: <select name="menuId">
<option value="1" <c:if test="${article.menuId == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${article.menuId == 2}">selected="selected"</c:if>>漫画</option>
<option value="3" <c:if test="${article.menuId == 3}">selected="selected"</c:if>>酷图</option>
<option value="4" <c:if test="${article.menuId == 4}">selected="selected"</c:if>>首页热门</option>
</select></p>
<p>标题: <input type="text" name="title" value="<c:out value="${article.title}" />" /></p>
<p>作者: <input type="text" name="author" value="<c:out value="${article.author}" />" /></p>
<p>总期号: <input type="text" name="number" value="${article.number}" /> 当年期号: <input type="text" name="volYear" value="${article.volYear}" /></p>
<p>简介:<br /><textarea name="desc" rows="5" cols="60"><c:out value="${article.desc}" /></textarea></p>
<p>发布时间: <input type="text" name="pubTime" value="<fmt:formatDate value="${article.pubTime}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${article.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!article.publish}">checked="checked"</c:if> />否</p>
<p>免费: <input type="radio" name="isfree" value="true" <c:if test="${article.isfree}">checked="checked"</c:if> />是
<input type="radio" name="isfree" value="false" <c:if test="${!article.isfree}">checked="checked"</c:if> />否</p>
<p>价格: <input type="text" name="price" value="${article.price}" /> 商店支付码: <input type="text" name="iapid" value="<c:out value="${article.iapid}" />" /></p>
<p>免费章节数: <input type="text" name="freeChapter" value="${article.freeChapter}" /> 章节价格: <input type="text" name="priceChapter" value="${article.priceChapter}" /></p>
<p>完结: <input type="radio" name="isOver" value="true" <c:if test="${article.isOver}">checked="checked"</c:if> />是
<input type="radio" name="isOver" value="false" <c:if test="${!article.isOver}">checked="checked"</c:if> />否</p>
<p>编辑推荐: <input type="radio" name="recommend" value="true" <c:if test="${article.recommend}">checked="checked"</c:if> />是
<input type="radio" name="recommend" value="false" <c:if test="${!article.recommend}">checked="checked"</c:if> />否</p>
<p>排序: <input type="text" name="index" value="${article.index}" /> (大的在前)</p>
<p>封面: <c:if test="${not empty article.thumb}"><img src="${article.contextpath}${article.filepath}${article.thumb}" alt="" /><br /></c:if>
<input type="file" name="filethumb" /> (不修改请留空)</p>
<p>标签:<br />
<c:forEach items="${listtag}" var="t">
<label><input type="checkbox" name="tags" value="${t.id}" <c:if test="${t.selected}">checked="checked"</c:if> /><c:out value="${t.name}" /></label>
</c:forEach>
</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" <c:if test="${a.selected}">checked="checked"</c:if> /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
<p>
<a href="${ctx}/admin/article_fee.action?id=${article.id}&amp;menuId=${menuId}">计费</a>
<a href="${ctx}/admin/chapter.action?articleId=${article.id}&amp;menuId=${article.menuId}">章节</a>
<a href="${ctx}/admin/detail.action?articleId=${article.id}&amp;menuId=${article.menuId}">内容</a>
<a href="${ctx}/admin/article_do_get.action?action=delete&amp;id=${article.id}&amp;menuId=${article.menuId}" onclick="return confirm('删除杂志及其章节和内容?')">删除此杂志</a>
<a href="${ctx}/admin/article.action?menuId=${menuId}">返回列表</a>
</p>
</body>
</html>
