<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>新建 2D 渠道链接</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>新建渠道链接
<c:if test="${mag != null}">: <c:out value="${mag.title}"/></c:if>
<c:if test="${chapter != null}"> / <c:out value="${chapter.title}"/></c:if></h1>
<p><a href="${ctx}/admin/2d_mag.action">杂志列表</a></p>
<c:choose>
<c:when test="${empty channels}"><p>没有可以添加链接的渠道。</p></c:when>
<c:otherwise>
<form action="${ctx}/admin/2d_link_do.action" method="post">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<input type="hidden" name="type" value="<c:out value="${param.type}"/>" />
<input type="hidden" name="magId" value="${mag.id}" />
<input type="hidden" name="chapterId" value="${chapter.id}" />
<table>
<tr><td>渠道</td><td><select name="channelId">
<c:forEach items="${channels}" var="ch">
	<option value="${ch.id}"><c:out value="${ch.title}"/></option>
</c:forEach>
</select></td></tr>
<tr><td>链接地址</td><td><input type="text" name="linkUrl" size="60" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</c:otherwise>
</c:choose>
<%@ include file="/WEB-INF/jsp/admin/2d_link_search.jsp" %>
</body>
</html>
