<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>用户</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>用户</h1>
<%-- empty fields are not sent: the list filters by example, where an empty text would match only "" --%>
<form action="${ctx}/admin/user.action" method="get" onsubmit="for(var i=0;i&lt;this.elements.length;i++){if(this.elements[i].value=='')this.elements[i].disabled=true;}">
用户名: <input type="text" name="username" value="<c:out value="${param.username}" />" />
邮箱: <input type="text" name="email" value="<c:out value="${param.email}" />" />
发布: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${param.publish == 'true'}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${param.publish == 'false'}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/user_new.action">添加用户</a></p>
<table border="1">
<tr><th>ID</th><th>用户名</th><th>昵称</th><th>邮箱</th><th>激活</th><th>发布</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listuser}" var="u">
<tr>
<td>${u.id}</td>
<td><c:out value="${u.username}" /></td>
<td><c:out value="${u.nick}" /></td>
<td><c:out value="${u.email}" /></td>
<td>${u.activateStatus == 1 ? '是' : '否'}</td>
<td>${u.publish ? '是' : '否'}</td>
<td><fmt:formatDate value="${u.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/user_edit.action?id=${u.id}">编辑</a>
<a href="${ctx}/admin/account.action?userId=${u.id}">账户</a>
<a href="${ctx}/admin/payment.action?userId=${u.id}">支付</a>
<a href="${ctx}/admin/order.action?userId=${u.id}">订单</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
