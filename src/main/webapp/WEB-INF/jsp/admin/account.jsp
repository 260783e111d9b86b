<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>账户</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>账户</h1>
<%-- empty fields are not sent: the list filters by example, where an empty text would match only "" --%>
<form action="${ctx}/admin/account.action" method="get" onsubmit="for(var i=0;i&lt;this.elements.length;i++){if(this.elements[i].value=='')this.elements[i].disabled=true;}">
用户ID: <input type="text" name="userId" value="<c:out value="${param.userId}" />" size="6" />
用户名: <input type="text" name="username" value="<c:out value="${param.username}" />" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/account_new.action">添加账户</a></p>
<table border="1">
<tr><th>用户ID</th><th>用户名</th><th>余额</th><th>发布</th><th>操作</th></tr>
<c:forEach items="${listaccount}" var="a">
<tr>
<td>${a.userId}</td>
<td><c:out value="${a.username}" /></td>
<td>${a.amount}</td>
<td>${a.publish ? '是' : '否'}</td>
<td>
<a href="${ctx}/admin/account_edit.action?id=${a.userId}">编辑</a>
<a href="${ctx}/admin/payment.action?userId=${a.userId}">支付</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
