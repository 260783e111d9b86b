package cn.prirorio.mobilecms.bean.resp.android;

import cn.prirorio.mobilecms.bean.Article;

import java.util.List;

/**
 * Magazines or comics a reader of one title may also like, and the menu (magazine or comic) they
 * belong to.
 */
public class GetLikesResponse {

	Integer menuId;
	List<Article> listarticle;

	public Integer getMenuId() {
		return menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public List<Article> getListarticle() {
		return listarticle;
	}

	public void setListarticle(List<Article> listarticle) {
		this.listarticle = listarticle;
	}

}
