/*
 * Pairs the favorite comics with a separate total count; each is set on its own, so resultTotal
 * need not equal the size of comics.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import java.util.List;

/**
 * 收藏的漫画 (comic.favorites.get).
 */
public class ComicFavoritesGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * type names the element class Comic, which the List's generic parameter does not keep at
	 * runtime.
	 */
	@ApiField(name = "comics", intro = "漫画列表", type = Comic[].class)
	List<Comic> comics;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<Comic> getComics() {
		return comics;
	}

	public void setComics(List<Comic> comics) {
		this.comics = comics;
	}
}
