<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>支付日志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>支付日志</h1>
<%-- empty fields are not sent: the list filters by example, where an empty text would match only "" --%>
<form action="${ctx}/admin/paymentlog.action" method="get" onsubmit="for(var i=0;i&lt;this.elements.length;i++){if(this.elements[i].value=='')this.elements[i].disabled=true;}">
支付ID: <input type="text" name="paymentId" value="<c:out value="${param.paymentId}" />" size="6" />
交易号: <input type="text" name="paymentCode" value="<c:out value="${param.paymentCode}" />" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/paymentlog_new.action">添加日志</a> | <a href="${ctx}/admin/payment.action">支付</a></p>
<table border="1">
<tr><th>ID</th><th>支付ID</th><th>交易号</th><th>返回内容</th><th>时间</th><th>操作</th></tr>
<c:forEach items="${listpaymentlog}" var="l">
<tr>
<td>${l.id}</td>
<td>${l.paymentId}</td>
<td><c:out value="${l.paymentCode}" /></td>
<td><c:out value="${l.body}" /></td>
<td><fmt:formatDate value="${l.createtime}" pattern="yyyy-MM-dd HH:mm:ss" /></td>
<td>
<a href="${ctx}/admin/paymentlog_edit.action?id=${l.id}">编辑</a>
<form action="${ctx}/admin/paymentlog_do.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${l.id}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" />
</form>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
<form action="${ctx}/admin/paymentlog_applist.action" method="get" target="_blank">
开发者ID: <input type="text" name="developerId" size="6" />
<input type="submit" value="查看应用(JSON)" />
</form>
</body>
</html>
