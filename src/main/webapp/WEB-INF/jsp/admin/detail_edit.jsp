<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑内容</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑内容</h1>
<form action="${ctx}/admin/detail_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${detail.id}" />
<input type="hidden" name="thumb" value="<c:out value="${detail.thumb}" />" />
<input type="hidden" name="imgWidth" value="${detail.imgWidth}" />
<input type="hidden" name="imgHeight" value="${detail.imgHeight}" />
<input type="hidden" name="imgExt" value="<c:out value="${detail.imgExt}" />" />
<input type="hidden" name="imgSize" value="${detail.imgSize}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${detail.createtime}" pattern="yyyy-MM-dd" />" />
<input type="hidden" name="point" value="${detail.point}" />
<input type="hidden" name="pointNumber" value="${detail.pointNumber}" />
<input type="hidden" name="commentCount" value="${detail.commentCount}" />
<p>菜单: <select name="menuId">
<option value="1" <c:if test="${detail.menuId == 1}">selected="selected"</c:if>>杂志</option>
<option value="2" <c:if test="${detail.menuId == 2}">selected="selected"</c:if>>漫画</option>
<option value="3" <c:if test="${detail.menuId == 3}">selected="selected"</c:if>>酷图</option>
<option value="4" <c:if test="${detail.menuId == 4}">selected="selected"</c:if>>首页热门</option>
</select></p>
<p>杂志: <select name="articleId">
<option value="">无</option>
<c:forEach items="${listarticle}" var="a">
<option value="${a.id}" <c:if test="${a.id == detail.articleId}">selected="selected"</c:if>><c:out value="${a.title}" /> (${a.number})</option>
</c:forEach>
</select>
章节ID: <input type="text" name="chapterId" value="${detail.chapterId}" /></p>
<p>标题: <input type="text" name="title" value="<c:out value="${detail.title}" />" /></p>
<p>作者: <input type="text" name="author" value="<c:out value="${detail.author}" />" /></p>
<p>内容:<br /><textarea name="desc" rows="8" cols="60"><c:out value="${detail.desc}" /></textarea></p>
<p>发布时间: <input type="text" name="pubTime" value="<fmt:formatDate value="${detail.pubTime}" pattern="yyyy-MM-dd" />" /> (yyyy-MM-dd)</p>
<p>排序: <input type="text" name="index" value="${detail.index}" /></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${detail.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!detail.publish}">checked="checked"</c:if> />否</p>
<p>免费: <input type="radio" name="isfree" value="true" <c:if test="${detail.isfree}">checked="checked"</c:if> />是
<input type="radio" name="isfree" value="false" <c:if test="${!detail.isfree}">checked="checked"</c:if> />否</p>
<p>价格: <input type="text" name="price" value="${detail.price}" /> 商店支付码: <input type="text" name="iapid" value="<c:out value="${detail.iapid}" />" /></p>
<p>图片: <c:if test="${not empty detail.thumb}"><img src="${detail.thumbContextPath}" alt="" /><br />${detail.imgWidth} x ${detail.imgHeight}, ${detail.imgSize} 字节<br /></c:if>
<input type="file" name="filethumb" /> (不修改请留空)</p>
<p>标签:<br />
<c:forEach items="${listtag}" var="t">
<label><input type="checkbox" name="tags" value="${t.id}" <c:if test="${t.selected}">checked="checked"</c:if> /><c:out value="${t.name}" /></label>:
<c:forEach items="${t.childTags}" var="ct">
<label><input type="checkbox" name="tags" value="${ct.id}" <c:if test="${ct.selected}">checked="checked"</c:if> /><c:out value="${ct.name}" /></label>
</c:forEach>
<br />
</c:forEach>
</p>
<p>应用:<br />
<c:forEach items="${listapp}" var="a">
<label><input type="checkbox" name="appIds" value="${a.id}" <c:if test="${a.selected}">checked="checked"</c:if> /><c:out value="${a.name}" /></label><br />
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
<p>
<a href="${ctx}/admin/detail_fee.action?id=${detail.id}&amp;menuId=${menuId}">计费</a>
<a href="${ctx}/admin/focus.action?menuId=${detail.menuId}&amp;articleId=${detail.articleId}&amp;chapterId=${detail.chapterId}&amp;detailId=${detail.id}">焦点</a>
<a href="${ctx}/admin/view.action?detailId=${detail.id}">分镜</a>
<a href="${ctx}/admin/frame.action?level=4&amp;detailId=${detail.id}">分镜框架</a>
<a href="${ctx}/admin/detail_do_get.action?action=delete&amp;id=${detail.id}&amp;menuId=${detail.menuId}&amp;articleId=${detail.articleId}&amp;chapterId=${detail.chapterId}" onclick="return confirm('删除?')">删除此内容</a>
<a href="${ctx}/admin/detail.action?menuId=${detail.menuId}&amp;articleId=${detail.articleId}&amp;chapterId=${detail.chapterId}">返回列表</a>
</p>

<h2>附图</h2>
<form action="${ctx}/admin/detailthumb_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="addthumb" />
<input type="hidden" name="detailId" value="${detail.id}" />
上传附图: <input type="file" name="filethumbs" multiple="multiple" />
<input type="submit" value="上传" />
</form>
<table border="1">
<tr><th>选择</th><th>ID</th><th>图片</th><th>标题</th><th>大小</th><th>发布</th><th>排序</th><th>操作</th></tr>
<c:forEach items="${listthumb}" var="t">
<tr>
<td><input type="checkbox" name="ids" value="${t.id}" form="thumbdeleteform" /></td>
<td>${t.id}</td>
<td><img src="${ctx}/t/detail/src/${t.thumb}" alt="" height="80" /></td>
<td><c:out value="${t.title}" /></td>
<td>${t.size}</td>
<td>${t.publish ? '是' : '否'}</td>
<td>
<form action="${ctx}/admin/detailthumb_do_ajax.action" method="post" style="display:inline">
<input type="hidden" name="action" value="indexedit" />
<input type="hidden" name="id" value="${t.id}" />
<input type="text" name="index" value="${t.index}" size="4" />
<input type="submit" value="排序" />
</form>
</td>
<td>
<a href="${ctx}/admin/detailthumb_edit.action?id=${t.id}&amp;menuId=${t.menuId}">查看</a>
<a href="${ctx}/admin/detailthumb_do_ajax.action?action=${t.publish ? 'unpublish' : 'publish'}&amp;id=${t.id}">${t.publish ? '取消发布' : '发布'}</a>
<a href="${ctx}/admin/detailthumb_do_get.action?action=delete&amp;id=${t.id}" onclick="return confirm('删除?')">删除</a>
</td>
</tr>
</c:forEach>
</table>
<form id="thumbdeleteform" action="${ctx}/admin/detailthumb_do_ajax.action" method="post">
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除选中附图" onclick="return confirm('删除选中的附图?')" />
</form>

<h2>编辑器图片上传</h2>
<form action="${ctx}/admin/detail_up.action" method="post" enctype="multipart/form-data">
标题: <input type="text" name="pictitle" />
图片: <input type="file" name="picdata" /> (jpg, png, gif)
<input type="submit" value="上传" />
</form>
</body>
</html>
