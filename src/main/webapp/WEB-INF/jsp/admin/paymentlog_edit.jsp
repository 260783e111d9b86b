<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑支付日志</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑支付日志</h1>
<form action="${ctx}/admin/paymentlog_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${paymentlog.id}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${paymentlog.createtime}" pattern="yyyy-MM-dd" />" />
<p>支付ID: <input type="text" name="paymentId" value="${paymentlog.paymentId}" /></p>
<p>交易号: <input type="text" name="paymentCode" value="<c:out value="${paymentlog.paymentCode}" />" /></p>
<p>返回内容:<br /><textarea name="body" rows="8" cols="60"><c:out value="${paymentlog.body}" /></textarea></p>
<p><input type="submit" value="保存" /></p>
</form>
<form action="${ctx}/admin/paymentlog_do.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="hidden" name="id" value="${paymentlog.id}" />
<input type="submit" value="删除此日志" />
</form>
</body>
</html>
