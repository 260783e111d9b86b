<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>分镜</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>分镜 ${view.id}</h1>
<p>页面 ${view.pageId}: x ${view.x}, y ${view.y}, x2 ${view.x2}, y2 ${view.y2}, 宽 ${view.w}, 高 ${view.h}, 顺序 ${view.orderBy}</p>
<p>
<a href="${ctx}/admin/vcomic_view_show.action?pageId=${view.pageId}">返回页面</a> |
<a href="${ctx}/admin/vcomic_view_gif.action?id=${view.id}">编辑动态图</a>
</p>
<c:if test="${not empty param.picture}">
<div style="overflow: hidden; position: relative; width: ${view.w}px; height: ${view.h}px;">
<img src="${ctx}/uploadimg/detail/<c:out value="${param.picture}"/>" alt="" style="position: absolute; left: -${view.x}px; top: -${view.y}px;" />
</div>
</c:if>
</body>
</html>
