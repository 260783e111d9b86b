<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加版本</title>
<script>
function loadApps(developerId) {
	var x = new XMLHttpRequest();
	x.open('GET', '${ctx}/admin/version_applist.action?developerId=' + developerId, true);
	x.onload = function() {
		var apps = JSON.parse(x.responseText), box = document.getElementById('appId');
		box.options.length = 0;
		for (var i = 0; i < apps.length; i++) {
			box.options.add(new Option(apps[i].name, apps[i].id));
		}
	};
	x.send();
}
</script>
</head>
<body onload="loadApps(document.getElementById('developerId').value)">
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加版本</h1>
<form action="${ctx}/admin/version_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="add" />
<p>名称: <input type="text" name="name" /></p>
<p>版本标记: <input type="text" name="versionCode" maxlength="3" /> (3位, 访问code的第7~9位)</p>
<p>开发者: <select name="developerId" id="developerId" onchange="loadApps(this.value)">
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}"><c:out value="${d.title}" /></option>
</c:forEach>
</select></p>
<p>应用: <select name="appId" id="appId"></select></p>
<p>类型: <select name="status"><option value="0">开发/审核版本</option><option value="1">正式发布版本</option></select></p>
<p>发布: <input type="radio" name="publish" value="true" checked="checked" />是 <input type="radio" name="publish" value="false" />否</p>
<p>推送更新: <input type="radio" name="isPush" value="true" />是 <input type="radio" name="isPush" value="false" checked="checked" />否</p>
<p>描述:<br /><textarea name="desc" rows="5" cols="60"></textarea></p>
<p>安装文件: <input type="file" name="appfile" /></p>
<p>其他下载地址: <input type="text" name="fileUrlOther" size="60" /></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
