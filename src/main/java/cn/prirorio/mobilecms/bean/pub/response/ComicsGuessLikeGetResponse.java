/*
 * Returns a list of suggested comics under the comics key, with no total count; the list may be
 * null if never set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

import java.util.List;

/**
 * 猜你喜欢的漫画 (comics.guess.like.get).
 */
public class ComicsGuessLikeGetResponse extends ResponseBase {

	@ApiField(name = "comics", intro = "漫画列表", type = Comic[].class)
	List<Comic> comics;

	public List<Comic> getComics() {
		return comics;
	}

	public void setComics(List<Comic> comics) {
		this.comics = comics;
	}
}
