<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>广告</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>广告</h1>
<form action="${ctx}/admin/ad.action" method="get">
类型: <select name="type">
<option value="">全部</option>
<option value="1" <c:if test="${ad.type == 1}">selected="selected"</c:if>>图标广告</option>
<option value="2" <c:if test="${ad.type == 2}">selected="selected"</c:if>>启动画面广告</option>
</select>
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${ad.publish}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${not empty ad.publish and !ad.publish}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/ad_new.action?type=${ad.type}">添加广告</a></p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>图片</th><th>标题</th><th>类型</th><th>链接</th><th>发布</th><th>排序</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listad}" var="a">
<tr>
<td><input type="checkbox" name="ids" value="${a.id}" form="deleteform" /></td>
<td>${a.id}</td>
<td><c:if test="${not empty a.thumb}"><img src="${a.contextPathThumb}" alt="" /></c:if></td>
<td><c:out value="${a.title}" /></td>
<td><c:choose><c:when test="${a.type == 1}">图标广告</c:when><c:when test="${a.type == 2}">启动画面广告</c:when><c:otherwise>${a.type}</c:otherwise></c:choose></td>
<td><c:out value="${a.link}" /></td>
<td>${a.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/ad_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${a.id}" />
<input type="hidden" name="action" value="indexedit" />
<input type="text" name="index" value="${a.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td><fmt:formatDate value="${a.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/ad_edit.action?id=${a.id}">编辑</a>
<a href="${ctx}/admin/ad_do_get.action?action=delete&amp;id=${a.id}">删除</a>
<form action="${ctx}/admin/ad_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${a.id}" />
<input type="hidden" name="action" value="${a.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${a.publish ? '取消发布' : '发布'}" />
</form>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/ad_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
