<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>接口日志统计</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>接口日志统计</h1>
<p><a href="${ctx}/admin/analytic.action">访问日志统计</a> |
<a href="${ctx}/admin/analytic_log.action">接口日志统计</a></p>
<form action="${ctx}/admin/analytic_log.action" method="get">
周期 <select name="circle">
	<option value="day" <c:if test="${param.circle == 'day'}">selected="selected"</c:if>>日</option>
	<option value="week" <c:if test="${param.circle == 'week'}">selected="selected"</c:if>>周</option>
	<option value="month" <c:if test="${param.circle == 'month'}">selected="selected"</c:if>>月</option>
	<option value="year" <c:if test="${param.circle == 'year'}">selected="selected"</c:if>>年</option>
</select>
版本 <select name="code">
	<option value="">全部</option>
	<c:forEach items="${listVersion}" var="v">
	<c:set var="vcode" value="${v.developerCode}${v.appCode}${v.versionCode}" />
	<option value="${vcode}" <c:if test="${param.code == vcode}">selected="selected"</c:if>><c:out value="${v.appTitle} ${v.name}"/> (${vcode})</option>
	</c:forEach>
</select>
<input type="submit" value="统计" />
</form>
<table border="1">
<tr><th>年</th><th>周期</th><th>UV</th><th>PV</th></tr>
<c:forEach items="${listlog}" var="log">
<tr>
	<td>${log.year}</td>
	<td><c:out value="${log.dateStr}"/></td>
	<td>${log.uv}</td>
	<td>${log.pv}</td>
</tr>
</c:forEach>
</table>
</body>
</html>
