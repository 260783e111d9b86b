<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>兑换码</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>兑换码</h1>
<%-- empty fields are not sent: the list filters by example, where an empty text would match only "" --%>
<form action="${ctx}/admin/voucherscode.action" method="get" onsubmit="for(var i=0;i&lt;this.elements.length;i++){if(this.elements[i].value=='')this.elements[i].disabled=true;}">
充值券ID: <input type="text" name="vouchersId" value="<c:out value="${param.vouchersId}" />" size="6" />
兑换码: <input type="text" name="code" value="<c:out value="${param.code}" />" />
用户ID: <input type="text" name="userId" value="<c:out value="${param.userId}" />" size="6" />
可用: <select name="publish">
<option value="">全部</option>
<option value="true" <c:if test="${param.publish == 'true'}">selected="selected"</c:if>>是</option>
<option value="false" <c:if test="${param.publish == 'false'}">selected="selected"</c:if>>否</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="<c:url value="/admin/voucherscode_new.action"><c:param name="vouchersId" value="${param.vouchersId}" /></c:url>">添加兑换码</a> | <a href="${ctx}/admin/vouchers.action">充值券</a></p>
<table border="1">
<tr><th>ID</th><th>兑换码</th><th>充值券ID</th><th>使用者ID</th><th>可用</th><th>使用时间</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listvoucherscode}" var="vc">
<tr>
<td>${vc.id}</td>
<td><c:out value="${vc.code}" /></td>
<td>${vc.vouchersId}</td>
<td>${vc.userId}</td>
<td>${vc.publish ? '是' : '否'}</td>
<td><fmt:formatDate value="${vc.usedTime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td><fmt:formatDate value="${vc.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/voucherscode_edit.action?id=${vc.id}">编辑</a>
<form action="${ctx}/admin/voucherscode_do.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${vc.id}" />
<input type="hidden" name="action" value="delete" />
<input type="submit" value="删除" />
</form>
</td>
</tr>
</c:forEach>
</table>
<%@ include file="/WEB-INF/jsp/admin/pager.jsp" %>
</body>
</html>
