<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑漫画</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑漫画: <c:out value="${vc.name}"/></h1>
<p>ID ${vc.id}, 章节 ${vc.chapterCount}, 页数 ${vc.pageCount}, 最新章节 <c:out value="${vc.titleLastChapter}"/></p>
<p><c:out value="${vc.intro}"/></p>
<p>
<a href="${ctx}/admin/vcomic_chapter.action?comicId=${vc.id}">章节</a> |
<a href="${ctx}/admin/vcomic_page.action?comicId=${vc.id}">页面</a> |
<a href="${ctx}/admin/vcomic_appstore_cover.action?id=${vc.id}" target="_blank">App Store 封面</a> |
<a href="${ctx}/admin/vcomic_thumb_remove.action?comicId=${vc.id}" onclick="return confirm('删除封面缩略图?')">删除封面缩略图</a>
</p>
<c:choose>
<c:when test="${vcp == null}"><p>此漫画尚未导入。</p></c:when>
<c:otherwise>
<form action="${ctx}/admin/vcomic_edit_do.action" method="post">
<input type="hidden" name="comicId" value="${vcp.comicId}" />
<input type="hidden" name="referer" value="<c:out value="${referer}"/>" />
<c:if test="${vcp.managerPublish != null}"><input type="hidden" name="managerPublish" value="<c:out value="${vcp.managerPublish}"/>" /></c:if>
<c:if test="${vcp.managerCheck != null}"><input type="hidden" name="managerCheck" value="<c:out value="${vcp.managerCheck}"/>" /></c:if>
<input type="hidden" name="app" value="${vcp.app}" />
<table>
<tr><td>排序</td><td><input type="text" name="index" value="${vcp.index}" /></td></tr>
<tr><td>发布时间</td><td><input type="text" name="pubTime" value="<fmt:formatDate value="${vcp.pubTime}" pattern="yyyy-MM-dd"/>" /> (yyyy-MM-dd)</td></tr>
<tr><td>发布状态</td><td><select name="publish">
	<option value="1" <c:if test="${vcp.publish == 1}">selected="selected"</c:if>>已发布</option>
	<option value="0" <c:if test="${vcp.publish == 0}">selected="selected"</c:if>>未发布</option>
	<option value="2" <c:if test="${vcp.publish == 2}">selected="selected"</c:if>>默认</option>
</select></td></tr>
<tr><td>审核状态</td><td><select name="check">
	<option value="1" <c:if test="${vcp.check == 1}">selected="selected"</c:if>>通过</option>
	<option value="0" <c:if test="${vcp.check == 0}">selected="selected"</c:if>>未通过</option>
	<option value="2" <c:if test="${vcp.check == 2}">selected="selected"</c:if>>未审核</option>
</select></td></tr>
<tr><td>免费章节数</td><td><input type="text" name="freeChapter" value="${vcp.freeChapter}" /></td></tr>
<tr><td>IAP ID</td><td><input type="text" name="iapid" value="<c:out value="${vcp.iapid}"/>" /></td></tr>
<tr><td>价格类型</td><td><select name="priceType">
	<option value="0" <c:if test="${vcp.priceType == 0}">selected="selected"</c:if>>默认</option>
	<option value="1" <c:if test="${vcp.priceType == 1}">selected="selected"</c:if>>免费</option>
	<option value="2" <c:if test="${vcp.priceType == 2}">selected="selected"</c:if>>降价</option>
	<option value="3" <c:if test="${vcp.priceType == 3}">selected="selected"</c:if>>特价</option>
</select></td></tr>
<tr><td>推荐</td><td><select name="isRecommend">
	<option value="false">否</option>
	<option value="true" <c:if test="${vcp.isRecommend}">selected="selected"</c:if>>是</option>
</select></td></tr>
<tr><td>地区锁定</td><td><select name="countryLock">
	<option value="false">否</option>
	<option value="true" <c:if test="${vcp.countryLock}">selected="selected"</c:if>>是</option>
</select></td></tr>
<tr><td>需要分镜</td><td><select name="shotNeed">
	<option value="false">否</option>
	<option value="true" <c:if test="${vcp.shotNeed}">selected="selected"</c:if>>是</option>
</select></td></tr>
<tr><td>应用</td><td>
<c:forEach items="${listapp}" var="app">
	<label><input type="checkbox" name="appIds" value="${app.id}" <c:if test="${app.selected}">checked="checked"</c:if> /> <c:out value="${app.name}"/></label>
</c:forEach>
</td></tr>
</table>
<p>发布人: <c:out value="${vcp.managerPublish}"/>, 审核人: <c:out value="${vcp.managerCheck}"/></p>
<p><input type="submit" value="保存" /></p>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
