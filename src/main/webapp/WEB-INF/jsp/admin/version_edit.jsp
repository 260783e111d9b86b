<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑版本</title>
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
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑版本</h1>
<form action="${ctx}/admin/version_do.action" method="post" enctype="multipart/form-data">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${version.id}" />
<input type="hidden" name="fileName" value="<c:out value="${version.fileName}" />" />
<input type="hidden" name="fileNameSrc" value="<c:out value="${version.fileNameSrc}" />" />
<input type="hidden" name="fileExt" value="<c:out value="${version.fileExt}" />" />
<input type="hidden" name="fileSize" value="${version.fileSize}" />
<input type="hidden" name="createtime" value="<fmt:formatDate value="${version.createtime}" pattern="yyyy-MM-dd" />" />
<p>名称: <input type="text" name="name" value="<c:out value="${version.name}" />" /></p>
<p>版本标记: <input type="text" name="versionCode" maxlength="3" value="<c:out value="${version.versionCode}" />" /> (3位, 访问code的第7~9位)</p>
<p>开发者: <select name="developerId" onchange="loadApps(this.value)">
<c:forEach items="${listdeveloper}" var="d">
<option value="${d.id}" <c:if test="${d.id == version.developerId}">selected="selected"</c:if>><c:out value="${d.title}" /></option>
</c:forEach>
</select></p>
<p>应用: <select name="appId" id="appId">
<c:forEach items="${listapp}" var="a">
<option value="${a.id}" <c:if test="${a.id == version.appId}">selected="selected"</c:if>><c:out value="${a.name}" /></option>
</c:forEach>
</select></p>
<p>类型: <select name="status">
<option value="0" <c:if test="${version.status != 1}">selected="selected"</c:if>>开发/审核版本</option>
<option value="1" <c:if test="${version.status == 1}">selected="selected"</c:if>>正式发布版本</option>
</select></p>
<p>发布: <input type="radio" name="publish" value="true" <c:if test="${version.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!version.publish}">checked="checked"</c:if> />否</p>
<p>推送更新: <input type="radio" name="isPush" value="true" <c:if test="${version.isPush}">checked="checked"</c:if> />是
<input type="radio" name="isPush" value="false" <c:if test="${!version.isPush}">checked="checked"</c:if> />否</p>
<p>描述:<br /><textarea name="desc" rows="5" cols="60"><c:out value="${version.desc}" /></textarea></p>
<p>安装文件:
<c:if test="${not empty version.fileName}"><a href="${version.fileContextPath}"><c:out value="${version.fileNameSrc}" /></a> (${version.fileSize} 字节)<br /></c:if>
<input type="file" name="appfile" /> (不替换请留空)</p>
<p>其他下载地址: <input type="text" name="fileUrlOther" size="60" value="<c:out value="${version.fileUrlOther}" />" /></p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
