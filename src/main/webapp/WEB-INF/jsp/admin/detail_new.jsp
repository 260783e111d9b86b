<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加内容</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加内容</h1>
<p>每张图片存为一条内容; 标题留空时用图片文件名。</p>
<form action="${ctx}/admin/detail_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<p>菜单: <select name="menuId">
<option value="1" <c:if test="${menuId == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${menuId == 2}">selected="selected"</c:if>>漫画</option>
<option value="3" <c:if test="${menuId == 3}">selected="selected"</c:if>>酷图</option>
<option value="4" <c:if test="${menuId == 4}">selected="selected"</c:if>>首页热门</option>
</select></p>
<p>杂志: <select name="articleId">
<option value="">无</option>
<c:forEach items="${listarticle}" var="a">
<option value="${a.id}" <c:if test="${a.id == articleId}">selected="selected"</c:if>><c:out value="${a.title}" /> (${a.number})</option>
</c:forEach>
</select>
章节ID: <input type="text" name="chapterId" value="${chapterId}" /></p>
<p>标题: <input type="text" name="title" /></p>
<p>作者: <input type="text" name="author" /></p>
<p>内容:<br /><textarea name="desc" rows="8" cols="60"></textarea></p>
<p>发布时间: <input type="text" name="pubTime" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p>免费: <input type="radio" name="isfree" value="true" checked="checked" />是
<input type="radio" name="isfree" value="false" />否</p>
<p>价格: <input type="text" name="price" /> 商店支付码: <input type="text" name="iapid" /></p>
<p>图片: <input type="file" name="filethumb" multiple="multiple" /> (可多选)</p>
<p>标签:<br />
<c:forEach items="${listtag}" var="t">
<label><input type="checkbox" name="tags" value="${t.id}" /><c:out value="${t.name}" /></label>:
<c:forEach items="${t.childTags}" var="ct">
<label><input type="checkbox" name="tags" value="${ct.id}" /><c:out value="${ct.name}" /></label>
</c:forEach>
<br />
</c:forEach>
</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/detail.action?menuId=${menuId}&amp;articleId=${articleId}&amp;chapterId=${chapterId}">返回列表</a></p>
</body>
</html>
