<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>充值券</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>充值券</h1>
<form action="${ctx}/admin/vouchers.action" method="get">
类型: <select name="type">
<option value="">全部</option>
<option value="1" <c:if test="${param.type == '1'}">selected="selected"</c:if>>多码多人</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>单码多人</option>
</select>
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${param.publish == 'true'}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${param.publish == 'false'}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/vouchers_new.action">添加充值券</a> | <a href="${ctx}/admin/voucherscode.action">兑换码</a></p>
<table border="1">
<tr><th>ID</th><th>标题</th><th>类型</th><th>数量</th><th>面值</th><th>发布</th><th>有效期</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listvouchers}" var="v">
<tr>
<td>${v.id}</td>
<td><c:out value="${v.title}" /></td>
<td><c:choose><c:when test="${v.type == 1}">多码多人</c:when><c:when test="${v.type == 2}">单码多人</c:when><c:otherwise>${v.type}</c:otherwise></c:choose></td>
<td>${v.count}</td>
<td>${v.price}</td>
<td>${v.publish ? '是' : '否'}</td>
<td><fmt:formatDate value="${v.beginTime}" pattern="yyyy-MM-dd" /> ~ <fmt:formatDate value="${v.endTime}" pattern="yyyy-MM-dd" /></td>
<td><fmt:formatDate value="${v.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/vouchers_edit.action?id=${v.id}">编辑</a>
<a href="${ctx}/admin/voucherscode.action?vouchersId=${v.id}">兑换码</a>
<form action="${ctx}/admin/vouchers_do.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${v.id}" />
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
