<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8" />
<meta name="viewport" content="width=device-width, initial-scale=1" />
<title><c:out value="${detail.title}"/></title>
</head>
<body>
<h1><c:out value="${detail.title}"/></h1>
<p><c:if test="${not empty detail.author}"><c:out value="${detail.author}"/> </c:if><fmt:formatDate value="${detail.pubTime}" pattern="yyyy-MM-dd HH:mm"/></p>
<%-- desc is the stored article HTML; the service and controller have already turned its line breaks into <br/> --%>
<div>${detail.desc}</div>
</body>
</html>
