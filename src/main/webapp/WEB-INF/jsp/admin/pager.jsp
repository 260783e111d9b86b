<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:if test="${page != null}">
<p>共 ${page.rsall} 条, 第 ${page.pagenow}/${page.pageall} 页
<c:if test="${page.pagenow > 1}"><a href="${page.url}${page.pagenow - 1}">上一页</a></c:if>
<c:if test="${page.pagenow < page.pageall}"><a href="${page.url}${page.pagenow + 1}">下一页</a></c:if>
</p>
</c:if>
