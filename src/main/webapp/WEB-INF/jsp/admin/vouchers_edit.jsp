<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑充值券</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑充值券</h1>
<form action="${ctx}/admin/vouchers_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${vouchers.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${vouchers.createtime}" pattern="yyyy-MM-dd" />" />
<p>标题: <input type="text" name="title" value="<c:out value="${vouchers.title}" />" /></p>
<p>类型: <select name="type">
<option value="1" <c:if test="${vouchers.type == 1}">selected="selected"</c:if>>多码多人</option>
<option value="2" <c:if test="${vouchers.type == 2}">selected="selected"</c:if>>单码多人</option>
</select></p>
<p>数量: <input type="text" name="count" value="${vouchers.count}" /> (不能为0)</p>
<p>面值: <input type="text" name="price" value="${vouchers.price}" /> (不能为0)</p>
<p>有效期: <input type="text" name="beginTime" value="<fmt:formatDate value="${vouchers.beginTime}" pattern="yyyy-MM-dd" />" /> ~ <input type="text" name="endTime" value="<fmt:formatDate value="${vouchers.endTime}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${vouchers.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!vouchers.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/vouchers_do.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="hidden" name="id" value="${vouchers.id}" />
<input type="submit" value="删除此充值券" />
</form>
<p><a href="${ctx}/admin/voucherscode.action?vouchersId=${vouchers.id}">兑换码</a></p>
</body>
</html>
