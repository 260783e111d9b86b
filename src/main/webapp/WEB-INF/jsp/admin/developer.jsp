<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>开发者</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>开发者</h1>
<p>共 ${count} 个, 已发布 ${countpublish} 个, 未发布 ${countunpublish} 个 | <a href="${ctx}/admin/developer_new.action">添加开发者</a></p>
<table border="1">
<tr><th>ID</th><th>名称</th><th>开发者代码</th><th>用户名</th><th>发布</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listdeveloper}" var="d">
<tr>
<td>${d.id}</td>
<td><c:out value="${d.title}" /></td>
<td><c:out value="${d.companyCode}" /></td>
<td><c:out value="${d.username}" /></td>
<td>${d.publish ? '是' : '否'}</td>
<td><fmt:formatDate value="${d.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/developer_edit.action?id=${d.id}">编辑</a>
<a href="${ctx}/admin/app.action?developerId=${d.id}">应用</a>
<form action="${ctx}/admin/developer_do_ajax.action" method="post">
<input type="hidden" name="id" value="${d.id}" />
<input type="hidden" name="action" value="${d.publish ? 'unpublish' : 'publish'}" />
<input type="submit" value="${d.publish ? '取消发布' : '发布'}" />
</form>
<form action="${ctx}/admin/developer_do.action" method="post">
<input type="hidden" name="id" value="${d.id}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" />
</form>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
