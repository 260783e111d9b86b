<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>栏目</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>栏目</h1>
<p>共 ${count} 个, 发布 ${countpublish}, 未发布 ${countunpublish}</p>
<form action="${ctx}/admin/column.action" method="get">
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${param.publish == 'true'}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${param.publish == 'false'}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p>
<a href="${ctx}/admin/column_new.action">添加栏目</a>
<a href="${ctx}/admin/column_applist.action">应用列表 (JSON)</a>
</p>
<table border="1">
<tr><th>选择</th><th>ID</th><th>名称</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listcolumn}" var="col">
<tr>
<td><input type="checkbox" name="ids" value="${col.id}" form="deleteform" /></td>
<td>${col.id}</td>
<td><c:out value="${col.title}" /></td>
<td>${col.publish ? '是' : '否'}
<form action="${ctx}/admin/column_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${col.id}" />
<input type="hidden" name="action" value="${col.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${col.publish ? '取消发布' : '发布'}" />
</form>
</td>
<td>
<a href="${ctx}/admin/column_edit.action?id=${col.id}">编辑</a>
<form action="${ctx}/admin/column_do.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${col.id}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" onclick="return confirm('删除?')" />
</form>
</td>
</tr>
</c:forEach>
</table>
<form id="deleteform" action="${ctx}/admin/column_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中" onclick="return confirm('删除选中的栏目?')" />
</form>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
