<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>接口表</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>接口表</h1>
<p>
<a href="${ctx}/inter/table_list.action?className=InterType">接口类型</a> |
<a href="${ctx}/inter/table_list.action?className=InterItem">接口方法</a> |
<a href="${ctx}/inter/table_list.action?className=InterInput">接口参数</a>
</p>
<p>当前: <c:out value="${empty param.className ? 'InterType' : param.className}" /></p>
</body>
</html>
