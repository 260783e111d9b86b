<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<h2>查找漫画或章节</h2>
<p>名称 <input type="text" id="searchTitle" />
<button type="button" onclick="searchLink('2d_link_search_mag')">搜索漫画</button>
<button type="button" onclick="searchLink('2d_link_search_chapter')">搜索章节</button></p>
<ul id="searchResult"></ul>
<script type="text/javascript">
function searchLink(action) {
	var x = new XMLHttpRequest();
	x.open('GET', '${pageContext.request.contextPath}/admin/' + action + '.action?title='
		+ encodeURIComponent(document.getElementById('searchTitle').value), true);
	x.onload = function() {
		var list = JSON.parse(x.responseText);
		var ul = document.getElementById('searchResult');
		ul.innerHTML = '';
		for (var i = 0; i < list.length; i++) {
			var li = document.createElement('li');
			if (list[i].comic) {
				li.textContent = '章节 ' + list[i].id + ': ' + list[i].comic.name + ' / ' + list[i].name + ' (漫画 ' + list[i].comicId + ')';
			} else {
				li.textContent = '漫画 ' + list[i].id + ': ' + list[i].name;
			}
			ul.appendChild(li);
		}
		if (list.length == 0) ul.textContent = '没有找到';
	};
	x.send();
}
</script>
