<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>计费</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>计费</h1>
<p>共 ${count} 项: 杂志 ${countarticle}, 章节 ${countchapter}, 内容 ${countdetail}</p>
<form action="${ctx}/admin/fee.action" method="get">
类型: <select name="type">
<option value="">全部</option>
<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>章节</option>
<option value="3" <c:if test="${param.type == '3'}">selected="selected"</c:if>>内容</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/fee_new.action">添加计费</a></p>
<table border="1">
<tr><th>ID</th><th>名称</th><th>类型</th><th>杂志ID</th><th>章节ID</th><th>内容ID</th><th>价格</th><th>开始</th><th>结束</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listfee}" var="f">
<tr>
<td>${f.id}</td>
<td><c:out value="${f.title}" /></td>
<td><c:choose><c:when test="${f.type == 1}">杂志</c:when><c:when test="${f.type == 2}">章节</c:when><c:when test="${f.type == 3}">内容</c:when><c:otherwise>${f.type}</c:otherwise></c:choose></td>
<td>${f.articleId}</td>
<td>${f.chapterId}</td>
<td>${f.detailId}</td>
<td>${f.price}</td>
<td><fmt:formatDate value="${f.pubBegin}" pattern="yyyy-MM-dd" /></td>
<td><fmt:formatDate value="${f.pubEnd}" pattern="yyyy-MM-dd" /></td>
<td>${f.publish ? '是' : '否'}</td>
<td>
<a href="${ctx}/admin/fee_edit.action?id=${f.id}">编辑</a>
<a href="${ctx}/admin/fee_do.action?action=delete&amp;id=${f.id}&amp;pagenow=${page.pagenow}" onclick="return confirm('删除?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
