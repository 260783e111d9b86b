<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>访问明细</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>访问明细 <c:out value="${param.begintime}"/> - <c:out value="${param.endtime}"/></h1>
<p><a href="${ctx}/admin/analytic.action">返回统计</a> (最多显示 100 条)</p>
<table border="1">
<tr><th>时间</th><th>IP</th><th>版本</th><th>方法</th><th>请求</th><th>浏览器</th></tr>
<c:forEach items="${listitem}" var="log">
<tr>
	<td><fmt:formatDate value="${log.date}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
	<td><c:out value="${log.ip}"/></td>
	<td><c:out value="${log.code}"/></td>
	<td><c:out value="${empty log.m ? log.action['method'] : log.m}"/></td>
	<td><c:out value="${log.action_str}"/></td>
	<td><c:out value="${log.browser}"/></td>
</tr>
</c:forEach>
</table>
</body>
</html>
