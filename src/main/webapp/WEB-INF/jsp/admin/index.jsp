<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>后台首页</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>后台首页</h1>
<h2>漫画统计</h2>
<table border="1">
<tr><td>上线漫画系列</td><td>${magCount}</td></tr>
<tr><td>后台创建漫画系列</td><td>${comicCount}</td></tr>
<tr><td>导入漫画系列</td><td>${importCount}</td></tr>
<tr><td>导入章节</td><td>${chapterImportCount}</td></tr>
<tr><td>已分镜章节</td><td>${chapterShotCount}</td></tr>
<tr><td>已审核章节</td><td>${chapterCheckCount}</td></tr>
<tr><td>创建章节</td><td>${chapterCount}</td></tr>
<tr><td>已导入后台系列</td><td>${copyCount}</td></tr>
<tr><td>已发布系列</td><td>${publishCount}</td></tr>
</table>
<h2>编辑工作量 (本月 / 上月)</h2>
<h3>分镜</h3>
<table border="1">
<tr><th>本月 用户</th><th>数量</th></tr>
<c:forEach items="${listlog}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
<tr><th>上月 用户</th><th>数量</th></tr>
<c:forEach items="${listlogprev}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
</table>
<h3>章节审核</h3>
<table border="1">
<tr><th>本月 用户</th><th>数量</th></tr>
<c:forEach items="${chalog}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
<tr><th>上月 用户</th><th>数量</th></tr>
<c:forEach items="${chalogprev}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
</table>
<h3>系列审核</h3>
<table border="1">
<tr><th>本月 用户</th><th>数量</th></tr>
<c:forEach items="${copylog}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
<tr><th>上月 用户</th><th>数量</th></tr>
<c:forEach items="${copylogprev}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
</table>
<h3>发布</h3>
<table border="1">
<tr><th>本月 用户</th><th>数量</th></tr>
<c:forEach items="${publog}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
<tr><th>上月 用户</th><th>数量</th></tr>
<c:forEach items="${publogprev}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
</table>
<h3>章节导入</h3>
<table border="1">
<tr><th>本月 用户</th><th>数量</th></tr>
<c:forEach items="${importlog}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
<tr><th>上月 用户</th><th>数量</th></tr>
<c:forEach items="${importlogprev}" var="log"><tr><td><c:out value="${log.username}" /></td><td>${log.shotCount}</td></tr></c:forEach>
</table>
</body>
</html>
