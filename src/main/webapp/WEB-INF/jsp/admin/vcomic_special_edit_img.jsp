<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>专题图片</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>专题图片和链接: <c:out value="${vcs.name}"/></h1>
<p><a href="${ctx}/admin/vcomic_special.action">专题列表</a> |
<a href="${ctx}/admin/vcomic_special_edit.action?id=${vcs.id}">专题漫画</a></p>
<form action="${ctx}/admin/vcomic_special_edit_img_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="specialId" value="${vcs.id}" />
<c:if test="${vcs.plus.img != null}"><input type="hidden" name="img" value="<c:out value="${vcs.plus.img}"/>" /></c:if>
<c:if test="${vcs.plus.img2 != null}"><input type="hidden" name="img2" value="<c:out value="${vcs.plus.img2}"/>" /></c:if>
<table>
<tr><td>图片1</td><td>
	<c:if test="${not empty vcs.plus.img}"><img src="${ctx}/uploadimg/special/${vcs.plus.img}" alt="" height="100" /><br /></c:if>
	<input type="file" name="img1_file" /></td></tr>
<tr><td>图片2</td><td>
	<c:if test="${not empty vcs.plus.img2}"><img src="${ctx}/uploadimg/special/${vcs.plus.img2}" alt="" height="100" /><br /></c:if>
	<input type="file" name="img2_file" /></td></tr>
<tr><td>链接名称</td><td><input type="text" name="linkName" value="<c:out value="${vcs.plus.linkName}"/>" /></td></tr>
<tr><td>链接地址</td><td><input type="text" name="linkUrl" size="60" value="<c:out value="${vcs.plus.linkUrl}"/>" /></td></tr>
<tr><td>简介</td><td><textarea name="intro" rows="5" cols="60"><c:out value="${vcs.plus.intro}"/></textarea></td></tr>
</table>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
