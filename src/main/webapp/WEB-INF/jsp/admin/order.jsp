<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<title>订单</title>
</head>
<body>
<%@ include file="/WEB-INF/jsp/admin/header.jsp" %>
<h1>订单</h1>
<%-- empty fields are not sent: the list filters by example, where an empty text would match only "" --%>
<form action="${ctx}/admin/order.action" method="get" onsubmit="for(var i=0;i&lt;this.elements.length;i++){if(this.elements[i].value=='')this.elements[i].disabled=true;}">
用户ID: <input type="text" name="userId" value="<c:out value="${param.userId}" />" size="6" />
订单编号: <input type="text" name="code" value="<c:out value="${param.code}" />" />
状态: <select name="status">
<option value="">全部</option>
<option value="0" <c:if test="${param.status == '0'}">selected="selected"</c:if>>未付款</option>
<option value="1" <c:if test="${param.status == '1'}">selected="selected"</c:if>>已付款</option>
</select>
<input type="submit" value="查询" />
</form>
<p><a href="${ctx}/admin/order_new.action">添加订单</a></p>
<table border="1">
<tr><th>ID</th><th>编号</th><th>用户</th><th>标题</th><th>购买类型</th><th>付款方式</th><th>杂志/章节/内容</th><th>计费ID</th><th>总价</th><th>状态</th><th>创建时间</th><th>操作</th></tr>
<c:forEach items="${listorder}" var="o">
<tr>
<td>${o.id}</td>
<td><c:out value="${o.code}" /></td>
<td>${o.userId} <c:out value="${o.username}" /></td>
<td><c:out value="${o.title}" /></td>
<td>${o.type}</td>
<td>${o.payType}</td>
<td>${o.articleId}/${o.chapterId}/${o.detailId}</td>
<td>${o.feeId}</td>
<td>${o.price}</td>
<td>${o.status == 1 ? '已付款' : '未付款'}</td>
<td><fmt:formatDate value="${o.createtime}" pattern="yyyy-MM-dd HH:mm" /></td>
<td>
<a href="${ctx}/admin/order_edit.action?id=${o.id}">编辑</a>
<form action="${ctx}/admin/order_do.action" method="post" style="display:inline">
<input type="hidden" name="id" value="${o.id}" />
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
