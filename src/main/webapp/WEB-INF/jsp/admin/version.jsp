<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>版本</title>
<script type="text/javascript">
function ajaxDo(data) {
	var x = new XMLHttpRequest();
	x.open('POST', '${ctx}/admin/version_do_ajax.action', true);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	x.onload = function() { location.reload(); };
	x.send(data);
}
function deleteChecked() {
	var boxes = document.getElementsByName('ids'), data = 'action=delete';
	for (var i = 0; i < boxes.length; i++) {
		if (boxes[i].checked) data += '&ids=' + boxes[i].value;
	}
	ajaxDo(data);
}
</script>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>版本</h1>
<p>共 ${count} 个, 已发布 ${countpublish} 个, 未发布 ${countunpublish} 个 | <a href="${ctx}/admin/version_new.action">添加版本</a></p>
<form action="${ctx}/admin/version.action" method="get">
开发者: <select name="developerId">
<option value="">全部</option>
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}" <c:if test="${param.developerId == d.id}">selected="selected"</c:if>><c:out value="${d.title}" /></option>
</c:forEach>
</select>
应用: <select name="appId">
<option value="">全部</option>
<c:forEach items="${listapp}" var="a">
<option value="${a.id}" <c:if test="${param.appId == a.id}">selected="selected"</c:if>><c:out value="${a.name}" /></option>
</c:forEach>
</select>
<input type="submit" value="筛选" />
</form>
<table border="1">
<tr><th></th><th>ID</th><th>名称</th><th>版本标记</th><th>访问code</th><th>应用</th><th>开发者</th><th>类型</th><th>发布</th><th>推送</th><th>安装文件</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listversion}" var="v">
<tr>
<td><input type="checkbox" name="ids" value="${v.id}" /></td>
<td>${v.id}</td>
<td><c:out value="${v.name}" /></td>
<td><c:out value="${v.versionCode}" /></td>
<td><c:out value="${v.developerCode}${v.appCode}${v.versionCode}" /></td>
<td><c:out value="${v.appTitle}" /></td>
<td><c:out value="${v.developerTitle}" /></td>
<td>${v.status == 1 ? '正式' : '开发/审核'}</td>
<td>${v.publish ? '是' : '否'}</td>
<td>${v.isPush ? '是' : '否'}</td>
<td><c:out value="${v.fileNameSrc}" /> ${v.fileSize}</td>
<td><fmt:formatDate value="${v.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/version_edit.action?id=${v.id}">编辑</a>
<a href="${ctx}/admin/version_downapp.action?id=${v.id}">生成下载页</a>
<form action="${ctx}/admin/version_downapp.action" method="get">
<input type="hidden" name="id" value="${v.id}" />
渠道: <input type="text" name="channel" size="6" />
<input type="submit" value="生成渠道下载页" />
</form>
<input type="button" value="${v.publish ? '取消发布' : '发布'}" onclick="ajaxDo('action=${v.publish ? 'unpublish' : 'publish'}&amp;id=${v.id}')" />
<input type="button" value="删除" onclick="ajaxDo('action=delete&amp;ids=${v.id}')" />
</td>
</tr>
</c:forEach>
</table>
<p><input type="button" value="删除选中" onclick="deleteChecked()" /></p>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
