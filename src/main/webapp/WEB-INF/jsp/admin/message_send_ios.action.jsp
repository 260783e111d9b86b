<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>iOS消息发送</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>iOS消息发送</h1>
<p>消息 <c:out value="${param.id}" /> 已发送到未收到过它的iOS设备(已有发送进程在运行时本次不发送)。</p>
<p><a href="${ctx}/admin/message_edit.action?id=<c:out value="${param.id}" />">查看消息</a> | <a href="${ctx}/admin/message.action">返回消息列表</a></p>
</body>
</html>
