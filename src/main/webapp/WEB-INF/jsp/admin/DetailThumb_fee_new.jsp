<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>附图计费</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>附图计费: <c:out value="${DetailThumb.title}" /></h1>
<p>计费记在附图所属的内容 (ID ${DetailThumb.detailId}) 上。</p>
<form action="${ctx}/admin/fee_do.action" method="post">
<input type="hidden" name="action" value="add" />
<input type="hidden" name="type" value="3" />
<input type="hidden" name="detailId" value="${DetailThumb.detailId}" />
<input type="hidden" name="r" value="detail_edit.action?id=${DetailThumb.detailId}&amp;menuId=${menuId}" />
<p>名称: <input type="text" name="title" value="<c:out value="${DetailThumb.title}" />" /></p>
<p>价格: <input type="text" name="price" /></p>
<p>开始: <input type="text" name="pubBegin" value="<fmt:formatDate value="${now}" pattern="yyyy-MM-dd" />" />
结束: <input type="text" name="pubEnd" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="保存" /></p>
</form>
<p><a href="${ctx}/admin/detail_edit.action?id=${DetailThumb.detailId}&amp;menuId=${menuId}">返回内容</a></p>
</body>
</html>
