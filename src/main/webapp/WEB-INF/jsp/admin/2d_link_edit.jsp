<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑 2D 渠道链接</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑渠道链接
<c:if test="${mag != null}">: <c:out value="${mag.title}"/></c:if>
<c:if test="${chapter != null}"> / <c:out value="${chapter.title}"/></c:if></h1>
<p><a href="${ctx}/admin/2d_link.action?magId=${link.magId}&amp;chapterId=${link.chapterId}&amp;type=${link.type}">链接列表</a></p>
<p>当前渠道: <c:out value="${channel.title}"/></p>
<form action="${ctx}/admin/2d_link_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="r" value="<c:out value="${r}"/>" />
<input type="hidden" name="id" value="${link.id}" />
<input type="hidden" name="type" value="${link.type}" />
<input type="hidden" name="magId" value="${link.magId}" />
<input type="hidden" name="chapterId" value="${link.chapterId}" />
<table>
<tr><td>渠道</td><td><select name="channelId">
<c:forEach items="${channels}" var="ch">
	<option value="${ch.id}" <c:if test="${ch.id == link.channelId}">selected="selected"</c:if>><c:out value="${ch.title}"/></option>
</c:forEach>
</select></td></tr>
<tr><td>链接地址</td><td><input type="text" name="linkUrl" size="60" value="<c:out value="${link.linkUrl}"/>" /></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
<%@ include file="/WEB-INF/jsp/admin/2d_link_search.jsp" %>
</body>
</html>
