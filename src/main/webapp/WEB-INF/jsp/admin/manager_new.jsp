<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>添加管理员</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>添加管理员</h1>
<form action="${ctx}/admin/manager_do.action" method="post">
<input type="hidden" name="action" value="add" />
<p>用户名: <input type="text" name="username" /></p>
<p>密码: <input type="password" name="password" /></p>
<p>昵称: <input type="text" name="nick" /></p>
<p>邮箱: <input type="text" name="email" /></p>
<p>启用: <input type="radio" name="publish" value="true" checked="checked" />是 <input type="radio" name="publish" value="false" />否</p>
<p>权限:
<input type="checkbox" name="roleAdmin" value="true" />管理员
<input type="checkbox" name="roleEditer" value="true" />编辑
<input type="checkbox" name="roleReporter" value="true" />记者
<input type="checkbox" name="roleOrder" value="true" />订单
<input type="checkbox" name="roleApi" value="true" />API
<input type="checkbox" name="roleChecker" value="true" />校验
<input type="checkbox" name="roleEditerImg" value="true" />小图编辑
<input type="checkbox" name="roleCopyright" value="true" />版权
<input type="hidden" name="_roleAdmin" value="on" /><input type="hidden" name="_roleEditer" value="on" />
<input type="hidden" name="_roleReporter" value="on" /><input type="hidden" name="_roleOrder" value="on" />
<input type="hidden" name="_roleApi" value="on" /><input type="hidden" name="_roleChecker" value="on" />
<input type="hidden" name="_roleEditerImg" value="on" /><input type="hidden" name="_roleCopyright" value="on" />
</p>
<p>角色:
<c:forEach items="${listRole}" var="role">
<input type="checkbox" name="roles" value="${role.id}" /><c:out value="${role.title}" />(<c:out value="${role.key}" />)
</c:forEach>
</p>
<p><input type="submit" value="保存" /></p>
</form>
</body>
</html>
