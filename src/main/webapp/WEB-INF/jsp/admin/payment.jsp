<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>支付</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>支付</h1>
<%-- empty fields are not sent: the list filters by example, where an empty text would match only "" --%>
<form action="${ctx}/admin/payment.action" method="get" onsubmit="for(var i=0;i&lt;this.elements.length;i++){if(this.elements[i].value=='')this.elements[i].disabled=true;}">
用户ID: <input type="text" name="userId" value="<c:out value="${param.userId}" />" size="6" />
交易号: <input type="text" name="code" value="<c:out value="${param.code}" />" />
类型: <select name="type">
<option value="">全部</option>
<option value="0" <c:if test="${param.type == '0'}">selected="selected"</c:if>>支付宝</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>充值卡</option>
<option value="3" <c:if test="${param.type == '3'}">selected="selected"</c:if>>App Store</option>
</select>
状态: <input type="text" name="status" value="<c:out value="${param.status}" />" size="8" />
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/payment_new.action">充值</a> | <a href="${ctx}/admin/paymentlog.action">支付日志</a></p>
<table border="1">
<tr><th>ID</th><th>交易号</th><th>用户</th><th>订单ID</th><th>类型</th><th>渠道</th><th>标题</th><th>金额</th><th>状态</th><th>完成</th><th>操作员</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listpayment}" var="pm">
<tr>
<td>${pm.id}</td>
<td><c:out value="${pm.code}" /></td>
<td>${pm.userId} <c:out value="${pm.username}" /></td>
<td>${pm.orderId}</td>
<td><c:choose><c:when test="${pm.type == 0}">支付宝</c:when><c:when test="${pm.type == 2}">充值卡</c:when><c:when test="${pm.type == 3}">App Store</c:when><c:otherwise>${pm.type}</c:otherwise></c:choose></td>
<td><c:out value="${pm.tradingName}" /></td>
<td><c:out value="${pm.title}" /></td>
<td>${pm.price}</td>
<td><c:out value="${pm.status}" /></td>
<td>${pm.success ? '是' : '否'}</td>
<td><c:out value="${pm.operatorName}" /></td>
<td><fmt:formatDate value="${pm.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/payment_edit.action?id=${pm.id}">查看</a>
<a href="${ctx}/admin/paymentlog.action?paymentId=${pm.id}">日志</a>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
