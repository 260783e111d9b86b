<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>编辑管理员</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>编辑管理员</h1>
<form action="${ctx}/admin/manager_do.action" method="post">
<input type="hidden" name="action" value="edit" />
<input type="hidden" name="id" value="${manager.id}" />
<p>用户名: <input type="text" name="username" value="<c:out value="${manager.username}" />" /></p>
<p>新密码: <input type="password" name="passwordedit" /> (不修改请留空)</p>
<p>昵称: <input type="text" name="nick" value="<c:out value="${manager.nick}" />" /></p>
<p>邮箱: <input type="text" name="email" value="<c:out value="${manager.email}" />" /></p>
<p>启用: <input type="radio" name="publish" value="true" <c:if test="${manager.publish}">checked="checked"</c:if> />是
<input type="radio" name="publish" value="false" <c:if test="${!manager.publish}">checked="checked"</c:if> />否</p>
<p>权限:
<input type="checkbox" name="roleAdmin" value="true" <c:if test="${manager.roleAdmin}">checked="checked"</c:if> />管理员
<input type="checkbox" name="roleEditer" value="true" <c:if test="${manager.roleEditer}">checked="checked"</c:if> />编辑
<input type="checkbox" name="roleReporter" value="true" <c:if test="${manager.roleReporter}">checked="checked"</c:if> />记者
<input type="checkbox" name="roleOrder" value="true" <c:if test="${manager.roleOrder}">checked="checked"</c:if> />订单
<input type="checkbox" name="roleApi" value="true" <c:if test="${manager.roleApi}">checked="checked"</c:if> />API
<input type="checkbox" name="roleChecker" value="true" <c:if test="${manager.roleChecker}">checked="checked"</c:if> />校验
<input type="checkbox" name="roleEditerImg" value="true" <c:if test="${manager.roleEditerImg}">checked="checked"</c:if> />小图编辑
<input type="checkbox" name="roleCopyright" value="true" <c:if test="${manager.roleCopyright}">checked="checked"</c:if> />版权
</p>
<p>角色:
<c:forEach items="${listRole}" var="role">
<input type="checkbox" name="roles" value="${role.id}" <c:if test="${role.selected}">checked="checked"</c:if> /><c:out value="${role.title}" />(<c:out value="${role.key}" />)
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
