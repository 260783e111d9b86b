<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加杂志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加杂志</h1>
<form action="${ctx}/admin/article_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<p>菜单: <select name="menuId">
<option value="1" <c:if test="${menuId == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${menuId == 2}">selected="selected"</c:if>>漫画</option>
<option value="3" <c:if test="${menuId == 3}">selected="selected"</c:if>>酷图</option>
<option value="4" <c:if test="${menuId == 4}">selected="selected"</c:if>>首页热门</option>
</select></p>
<p>标题: <input type="text" name="title" /></p>
<p>作者: <input type="text" name="author" /></p>
<p>总期号: <input type="text" name="number" /> 当年期号: <input type="text" name="volYear" /></p>
<p>简介:<br /><textarea name="desc" rows="5" cols="60"></textarea></p>
<p>发布时间: <input type="text" name="pubTime" /> (yyyy-MM-dd, 留空为现在)</p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p>免费: <input type="radio" name="isfree" value="true" checked="checked" />是
<input type="radio" name="isfree" value="false" />否</p>
<p>价格: <input type="text" name="price" /> 商店支付码: <input type="text" name="iapid" /></p>
<p>免费章节数: <input type="text" name="freeChapter" value="0" /> 章节价格: <input type="text" name="priceChapter" value="0" /></p>
<p>完结: <input type="radio" name="isOver" value="true" />是
<input type="radio" name="isOver" value="false" checked="checked" />否</p>
<p>编辑推荐: <input type="radio" name="recommend" value="true" />是
<input type="radio" name="recommend" value="false" checked="checked" />否</p>
<p>排序: <input type="text" name="index" value="0" /> (大的在前)</p>
<p>封面: <input type="file" name="filethumb" /></p>
<p>标签:<br />
<c:forEach items="${listtag}" var="t">
<label><input type="checkbox" name="tags" value="${t.id}" /><c:out value="${t.name}" /></label>
</c:forEach>
</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/article.action?menuId=${menuId}">返回列表</a></p>
</body>
</html>
