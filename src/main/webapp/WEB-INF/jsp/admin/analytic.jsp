<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:forEach items="${paramValues.filters}" var="fl">
<c:if test="${fl == 'ip'}"><c:set var="filterIp" value="true" /></c:if>
<c:if test="${fl == 'code'}"><c:set var="filterCode" value="true" /></c:if>
<c:if test="${fl == 'method'}"><c:set var="filterM" value="true" /></c:if>
</c:forEach>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>访问统计</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>访问统计</h1>
<p><a href="${ctx}/admin/analytic.action">访问日志统计</a> |
<a href="${ctx}/admin/analytic_log.action">接口日志统计</a> |
<a href="${ctx}/admin/analytic_indexer.action" target="_blank">重建日志索引</a></p>
<form action="${ctx}/admin/analytic.action" method="get">
周期 <select name="circle">
	<option value="day" <c:if test="${param.circle == 'day'}">selected="selected"</c:if>>日</option>
	<option value="week" <c:if test="${param.circle == 'week'}">selected="selected"</c:if>>周</option>
	<option value="month" <c:if test="${param.circle == 'month'}">selected="selected"</c:if>>月</option>
	<option value="year" <c:if test="${param.circle == 'year'}">selected="selected"</c:if>>年</option>
</select>
年 <select name="year">
	<option value="">今年</option>
	<c:forEach items="${listyear}" var="y"><option value="${y}" <c:if test="${param.year == y}">selected="selected"</c:if>>${y}</option></c:forEach>
</select>
月 <select name="month">
	<option value="">本月</option>
	<c:forEach items="${listmonth}" var="mo"><option value="${mo}" <c:if test="${param.month == mo}">selected="selected"</c:if>>${mo}</option></c:forEach>
</select>
方法 <select name="m">
	<option value="">全部</option>
	<c:forEach items="${listm}" var="mm"><option value="<c:out value="${mm}"/>" <c:if test="${param.m == mm}">selected="selected"</c:if>><c:out value="${mm}"/></option></c:forEach>
</select>
版本 <select name="code">
	<option value="">全部</option>
	<c:forEach items="${listVersion}" var="v">
	<c:set var="vcode" value="${v.developerCode}${v.appCode}${v.versionCode}" />
	<option value="${vcode}" <c:if test="${param.code == vcode}">selected="selected"</c:if>><c:out value="${v.appTitle} ${v.name}"/> (${vcode})</option>
	</c:forEach>
	<c:forEach items="${listcode}" var="cd"><option value="<c:out value="${cd}"/>" <c:if test="${param.code == cd}">selected="selected"</c:if>><c:out value="${cd}"/></option></c:forEach>
</select>
去重
<label><input type="checkbox" name="filters" value="ip" <c:if test="${filterIp}">checked="checked"</c:if> /> IP</label>
<label><input type="checkbox" name="filters" value="code" <c:if test="${filterCode}">checked="checked"</c:if> /> 版本</label>
<label><input type="checkbox" name="filters" value="method" <c:if test="${filterM}">checked="checked"</c:if> /> 方法</label>
<input type="submit" value="统计" />
</form>
<table border="1">
<tr><th>周期</th><th>开始</th><th>结束</th><th>访问次数</th><th>独立 IP</th><th>明细</th></tr>
<c:forEach items="${listitem}" var="item">
<tr>
	<td>${item.number}</td>
	<td><fmt:formatDate value="${item.begintime}" pattern="yyyy-MM-dd"/></td>
	<td><fmt:formatDate value="${item.endtime}" pattern="yyyy-MM-dd"/></td>
	<td>${item.count}</td>
	<td>${item.countuv}</td>
	<td><c:url var="detailUrl" value="/admin/analytic_detail.action">
		<c:param name="begintime"><fmt:formatDate value="${item.begintime}" pattern="yyyy-MM-dd"/></c:param>
		<c:param name="endtime"><fmt:formatDate value="${item.endtime}" pattern="yyyy-MM-dd"/></c:param>
		<c:param name="m" value="${param.m}"/>
		<c:param name="code" value="${param.code}"/>
		<c:forEach items="${paramValues.filters}" var="fl"><c:param name="filters" value="${fl}"/></c:forEach>
	</c:url><a href="<c:out value="${detailUrl}"/>">明细</a></td>
</tr>
</c:forEach>
</table>
</body>
</html>
