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
<h1>支付 ${payment.id}</h1>
<p>交易号: <c:out value="${payment.code}" /></p>
<p>订单ID: ${payment.orderId} | 兑换码ID: ${payment.voucherId}</p>
<p>类型: <c:choose><c:when test="${payment.type == 0}">支付宝</c:when><c:when test="${payment.type == 2}">充值卡</c:when><c:when test="${payment.type == 3}">App Store</c:when><c:otherwise>${payment.type}</c:otherwise></c:choose>
 | 渠道: <c:out value="${payment.tradingName}" /></p>
<p>标题: <c:out value="${payment.title}" /></p>
<p>状态: <c:out value="${payment.status}" /> | 完成: ${payment.success ? '是' : '否'}</p>
<p>操作员: ${payment.operatorId} <c:out value="${payment.operatorName}" /> | 管理员操作: ${payment.isAdmin ? '是' : '否'}</p>
<p>创建时间: <fmt:formatDate value="${payment.createtime}" pattern="yyyy-MM-dd HH:mm:ss" /></p>
<form action="${ctx}/admin/payment_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${payment.id}" />
<p>用户ID: <input type="text" name="userId" value="${payment.userId}" /></p>
<p>用户名: <input type="text" name="username" value="<c:out value="${payment.username}" />" /></p>
<p>金额: <input type="text" name="price" value="${payment.price}" /></p>
<p>交易号: <input type="text" name="code" value="<c:out value="${payment.code}" />" /></p>
<p><input type="submit" value="提交" /></p>
</form>
<p><a href="${ctx}/admin/paymentlog.action?paymentId=${payment.id}">支付日志</a></p>
</body>
</html>
