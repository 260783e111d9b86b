/*
 * Carries one page of chapters together with result_total, the count of every matching chapter, so
 * a client can work out how many pages exist.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import java.util.List;

/**
 * 漫画章节列表 (comic.chapters.get).
 */
public class ComicChaptersGetResponse extends ResponseBase {

	/**
	 * This is the whole match count, which can exceed the size of comic_chapters.
	 */
	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	@ApiField(name = "comic_chapters", intro = "章节列表", type = ComicChapter[].class)
	List<ComicChapter> comicChapters;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}
}
