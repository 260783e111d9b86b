<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<p>
<a href="${ctx}/admin/index.action">首页</a> |
<a href="${ctx}/admin/manager.action">管理员</a> |
<a href="${ctx}/admin/manager_role.action">角色</a> |
<a href="${ctx}/admin/developer.action">开发者</a> |
<a href="${ctx}/admin/app.action">应用</a> |
<a href="${ctx}/admin/version.action">版本</a> |
<a href="${ctx}/admin/adapter.action">适配</a> |
<a href="${ctx}/admin/switcher.action">开关</a> |
<a href="${ctx}/admin/article.action">杂志</a> |
<a href="${ctx}/admin/detail.action">内容</a> |
<a href="${ctx}/admin/fee.action">计费</a> |
<a href="${ctx}/admin/tag.action">标签</a> |
<a href="${ctx}/admin/column.action">栏目</a> |
<a href="${ctx}/admin/news.action">新闻</a> |
<a href="${ctx}/admin/ad.action">广告</a> |
<a href="${ctx}/admin/comment.action">评论</a> |
<a href="${ctx}/admin/suggest.action">建议</a> |
<a href="${ctx}/admin/weibo_user.action">微博</a> |
<a href="${ctx}/admin/weibo_trend.action">微博动态</a> |
<a href="${ctx}/admin/wallpaper.action">壁纸</a> |
<a href="${ctx}/admin/media.action">媒体</a> |
<a href="${ctx}/admin/mediagroup.action">媒体分组</a> |
<a href="${ctx}/admin/effect.action">特效</a> |
<a href="${ctx}/admin/message.action">消息</a> |
<a href="${ctx}/admin/user.action">用户</a> |
<a href="${ctx}/admin/account.action">账户</a> |
<a href="${ctx}/admin/vouchers.action">充值券</a> |
<a href="${ctx}/admin/payment.action">支付</a> |
<a href="${ctx}/admin/order.action">订单</a> |
<a href="${ctx}/admin/paymentlog.action">支付日志</a> |
<a href="${ctx}/admin/comic_package.action">漫画包</a> |
<a href="${ctx}/admin/vcomic.action">漫画</a> |
<a href="${ctx}/admin/vcomiccheck.action">审核</a> |
<a href="${ctx}/admin/vcomic_special.action">专题</a> |
<a href="${ctx}/admin/2d_mag.action">2D</a> |
<a href="${ctx}/admin/analytic.action">统计</a> |
<a href="${ctx}/logout">退出</a>
</p>
<c:if test="${not empty pageContext.request.userPrincipal}">
<p>已登录: <c:out value="${pageContext.request.userPrincipal.name}" />, 权限: <c:forEach items="${pageContext.request.userPrincipal.authorities}" var="auth"><c:out value="${auth.authority}" /> </c:forEach></p>
</c:if>
<hr />
