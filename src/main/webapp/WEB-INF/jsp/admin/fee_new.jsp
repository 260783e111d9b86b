<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加计费</title>
<script type="text/javascript">
// Fills the select <kind>Id from fee_<kind>list.action (a JSON list of {id, title}).
function load(kind, query) {
	var sel = document.getElementById(kind + 'Id');
	var xhr = new XMLHttpRequest();
	xhr.open('GET', '${ctx}/admin/fee_' + kind + 'list.action?' + query);
	xhr.onload = function() {
		var list = JSON.parse(xhr.responseText);
		sel.options.length = 1;
		for (var i = 0; i < list.length; i++) {
			sel.options.add(new Option(list[i].id + ' ' + list[i].title, list[i].id));
		}
	};
	xhr.send();
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加计费</h1>
<form action="${ctx}/admin/fee_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>类型: <select name="type">
<option value="1">杂志</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>章节</option>
<option value="3" <c:if test="${param.type == '3'}">selected="selected"</c:if>>内容</option>
</select></p>
<p>菜单: <select onchange="load('article', 'menuId=' + this.value)">
<option value="">选择</option>
<option value="1">杂志</option>
<option value="2">漫画</option>
<option value="3">酷图</option>
<option value="4">首页热门</option>
</select>
杂志: <select name="articleId" id="articleId" onchange="load('chapter', 'articleId=' + this.value); load('detail', 'articleId=' + this.value)">
<option value="">无</option>
<c:if test="${not empty param.articleId}"><option value="<c:out value="${param.articleId}" />" selected="selected"><c:out value="${param.articleId}" /></option></c:if>
</select></p>
<p>章节: <select name="chapterId" id="chapterId" onchange="load('detail', 'chapterId=' + this.value)">
<option value="">无</option>
<c:if test="${not empty param.chapterId}"><option value="<c:out value="${param.chapterId}" />" selected="selected"><c:out value="${param.chapterId}" /></option></c:if>
</select>
内容: <select name="detailId" id="detailId">
<option value="">无</option>
</select></p>
<p>名称: <input type="text" name="title" /></p>
<p>价格: <input type="text" name="price" /></p>
<p>开始: <input type="text" name="pubBegin" /> 结束: <input type="text" name="pubEnd" /> (yyyy-MM-dd)</p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是
<input type="radio" name="publish" value="false" />否</p>
<p><input type="submit" value="添加" /></p>
</form>
<p><a href="${ctx}/admin/fee.action">返回列表</a></p>
</body>
</html>
