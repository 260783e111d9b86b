<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑微博热词</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑微博热词</h1>
<form action="${ctx}/admin/weibo_trend_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${weiboTrend.id}" />
<input type="hidden" name="img" value="<c:out value="${weiboTrend.img}" />" />
<p>热词: <input type="text" name="hotword" value="<c:out value="${weiboTrend.hotword}" />" /></p>
<p>描述:<br /><textarea name="desc" rows="4" cols="60"><c:out value="${weiboTrend.desc}" /></textarea></p>
<p>图片: <c:if test="${not empty weiboTrend.img}"><img src="${ctx}/t/ad/src/${weiboTrend.img}" alt="" height="60" /><br /></c:if>
<input type="file" name="imgFile" /> (不修改请留空)</p>
<p>排序: <input type="text" name="index" value="${weiboTrend.index}" /></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${weiboTrend.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!weiboTrend.publish}">checked="checked"</c:if> />否</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
