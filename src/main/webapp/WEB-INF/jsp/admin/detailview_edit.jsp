<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑分镜</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑分镜</h1>
<form action="${ctx}/admin/detailview_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="menuId" value="${menuId}" />
<input type="hidden" name="viewId" value="<c:out value="${param.id}" />" />
<p>背景色: <input type="text" name="bgColor" /> 特效ID: <input type="text" name="effectId" /> 切换ID: <input type="text" name="switcherId" /></p>
<p>音效ID: <input type="text" name="soundId" /> 音乐ID: <input type="text" name="musicId" /> 视频ID: <input type="text" name="videoId" /></p>
<p>图片: <input type="file" name="filethumbs" multiple="multiple" /></p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/detail.action?menuId=${menuId}">返回内容列表</a></p>
</body>
</html>
