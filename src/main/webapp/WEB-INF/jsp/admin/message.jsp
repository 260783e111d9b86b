<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>消息</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>消息</h1>
<form action="${ctx}/admin/message.action" method="get">
类型: <select name="type">
<option value="">全部</option>
<option value="1" <c:if test="${message.type == 1}">selected="selected"</c:if>>软件更新</option>
<option value="2" <c:if test="${message.type == 2}">selected="selected"</c:if>>杂志更新</option>
<option value="3" <c:if test="${message.type == 3}">selected="selected"</c:if>>漫画更新</option>
<option value="4" <c:if test="${message.type == 4}">selected="selected"</c:if>>消息更新</option>
<option value="5" <c:if test="${message.type == 5}">selected="selected"</c:if>>新闻更新</option>
<option value="6" <c:if test="${message.type == 6}">selected="selected"</c:if>>专题更新</option>
</select>
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${message.publish}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${not empty message.publish and !message.publish}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/message_new.action">添加消息</a></p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>标题</th><th>类型</th><th>地址</th><th>发布时间</th><th>发布</th><th>推送</th><th>排序</th><th>创建时间</th><th>操作</th><th>发送</th></tr>
<c:forEach items="${listmessage}" var="m">
<tr>
<td><input type="checkbox" name="ids" value="${m.id}" form="deleteform" /></td>
<td>${m.id}</td>
<td><c:out value="${m.title}" /></td>
<td>${m.type}</td>
<td><c:out value="${m.uri}" /><c:if test="${not empty m.comicId}"> comic_id:${m.comicId}</c:if><c:if test="${not empty m.specialId}"> special_id:${m.specialId}</c:if></td>
<td><fmt:formatDate value="${m.pubBegin}" pattern="yyyy-MM-dd" /></td>
<td>${m.publish ? '是' : '否'}</td>
<td>${m.isPush ? '是' : '否'}</td>
<td>${m.index}</td>
<td><fmt:formatDate value="${m.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/message_edit.action?id=${m.id}">编辑</a>
<form action="${ctx}/admin/message_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${m.id}" />
<input type="hidden" name="action" value="${m.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${m.publish ? '取消发布' : '发布'}" />
</form>
</td>
<td>
<a href="${ctx}/admin/message_send_ios.action?id=${m.id}">iOS</a>
<a href="${ctx}/admin/message_send_android.action?id=${m.id}">Android</a>
<a href="${ctx}/admin/message_send_android_wallpaper.action?id=${m.id}">Android壁纸</a>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/message_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
