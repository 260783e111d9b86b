/*
 * Wraps a single Comic under the comic key; the getter hands back the held reference as it is.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Comic;

/**
 * 一部漫画 (comic.get).
 */
public class ComicGetResponse extends ResponseBase {

	@ApiField(name = "comic", intro = "漫画")
	Comic comic;

	public Comic getComic() {
		return comic;
	}

	public void setComic(Comic comic) {
		this.comic = comic;
	}
}
