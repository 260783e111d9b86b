<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加订单</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加订单</h1>
<form action="${ctx}/admin/order_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>订单编号: <input type="text" name="code" /></p>
<p>用户ID: <input type="text" name="userId" /></p>
<p>用户名: <input type="text" name="username" /></p>
<p>标题: <input type="text" name="title" /></p>
<p>菜单类型: <input type="text" name="menuId" /></p>
<p>购买类型: <input type="text" name="type" /> (必填)</p>
<p>付款方式: <select name="payType">
<option value="0">支付宝</option>
<option value="2">充值卡</option>
<option value="3">App Store</option>
</select></p>
<p>杂志ID: <input type="text" name="articleId" /></p>
<p>章节ID: <input type="text" name="chapterId" /></p>
<p>内容ID: <input type="text" name="detailId" /></p>
<p>计费ID: <input type="text" name="feeId" /> (必填)</p>
<p>总价: <input type="text" name="price" /></p>
<p>状态: <select name="status">
<option value="0">未付款</option>
<option value="1">已付款</option>
</select></p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/order_applist.action" method="get" target="_blank">
开发者的应用: <select name="developerId">
<option value="">全部</option>
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}"><c:out value="${d.title}" /></option>
</c:forEach>
</select>
<input type="submit" value="查看(JSON)" />
</form>
</body>
</html>
