<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑订单</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑订单</h1>
<form action="${ctx}/admin/order_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${order.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${order.createtime}" pattern="yyyy-MM-dd" />" />
<p>订单编号: <input type="text" name="code" value="<c:out value="${order.code}" />" /></p>
<p>用户ID: <input type="text" name="userId" value="${order.userId}" /></p>
<p>用户名: <input type="text" name="username" value="<c:out value="${order.username}" />" /></p>
<p>标题: <input type="text" name="title" value="<c:out value="${order.title}" />" /></p>
<p>菜单类型: <input type="text" name="menuId" value="${order.menuId}" /></p>
<p>购买类型: <input type="text" name="type" value="${order.type}" /> (必填)</p>
<p>付款方式: <select name="payType">
<option value="0" <c:if test="${order.payType == 0}">selected="selected"</c:if>>支付宝</option>
<option value="2" <c:if test="${order.payType == 2}">selected="selected"</c:if>>充值卡</option>
<option value="3" <c:if test="${order.payType == 3}">selected="selected"</c:if>>App Store</option>
</select></p>
<p>杂志ID: <input type="text" name="articleId" value="${order.articleId}" /></p>
<p>章节ID: <input type="text" name="chapterId" value="${order.chapterId}" /></p>
<p>内容ID: <input type="text" name="detailId" value="${order.detailId}" /></p>
<p>计费ID: <input type="text" name="feeId" value="${order.feeId}" /> (必填)</p>
<p>总价: <input type="text" name="price" value="${order.price}" /></p>
<p>状态: <select name="status">
<option value="0" <c:if test="${order.status != 1}">selected="selected"</c:if>>未付款</option>
<option value="1" <c:if test="${order.status == 1}">selected="selected"</c:if>>已付款</option>
</select></p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/order_do.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="hidden" name="id" value="${order.id}" />
<input type="submit" value="删除此订单" />
</form>
</body>
</html>
