<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>微博热词</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>微博热词</h1>
<form action="${ctx}/admin/weibo_trend.action" method="get">
热词: <input type="text" name="hotword" value="<c:out value="${param.hotword}" />" />
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${param.publish == 'true'}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${param.publish == 'false'}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/weibo_trend_new.action">添加热词</a> | <a href="${ctx}/admin/weibo_user.action">微博用户</a></p>
<table border="1">
<tr><th>ID</th><th>图片</th><th>热词</th><th>描述</th><th>发布</th><th>排序</th><th>操作</th></tr>
<c:forEach items="${listWeiboTrend}" var="t">
<tr>
<td>${t.id}</td>
<td><c:if test="${not empty t.img}"><img src="${ctx}/t/ad/src/${t.img}" alt="" height="60" /></c:if></td>
<td><c:out value="${t.hotword}" /></td>
<td><c:out value="${t.desc}" /></td>
<td>${t.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/weibo_trend_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${t.id}" />
<input type="hidden" name="action" value="indexedit" />
<input type="text" name="index" value="${t.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td>
<a href="${ctx}/admin/weibo_trend_edit.action?id=${t.id}">编辑</a>
<a href="${ctx}/admin/weibo_trend_do_ajax.action?action=${t.publish ? 'unpublish' : 'publish'}&amp;id=${t.id}">${t.publish ? '取消发布' : '发布'}</a>
<form action="${ctx}/admin/weibo_trend_do.action" method="post" enctype="multipart/form-data" style="display:inline">
<input type="hidden" name="action" value="delete" />
<input type="hidden" name="id" value="${t.id}" />
<input type="file" name="imgFile" hidden="hidden" />
<input type="submit" value="删除" />
</form>
</td>
</tr>
</c:forEach>
</table>
</body>
</html>
