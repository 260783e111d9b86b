<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑兑换码</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑兑换码</h1>
<form action="${ctx}/admin/voucherscode_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${voucherscode.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${voucherscode.createtime}" pattern="yyyy-MM-dd" />" />
<p>兑换码: <input type="text" name="code" value="<c:out value="${voucherscode.code}" />" /></p>
<p>充值券ID: <input type="text" name="vouchersId" value="${voucherscode.vouchersId}" /></p>
<p>使用者ID: <input type="text" name="userId" value="${voucherscode.userId}" /></p>
<p>使用时间: <input type="text" name="usedTime" value="<fmt:formatDate value="${voucherscode.usedTime}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>可用: <input type="radio" name="publish" value="true" <c:if test="${voucherscode.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!voucherscode.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/voucherscode_do.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="hidden" name="id" value="${voucherscode.id}" />
<input type="submit" value="删除此兑换码" />
</form>
</body>
</html>
