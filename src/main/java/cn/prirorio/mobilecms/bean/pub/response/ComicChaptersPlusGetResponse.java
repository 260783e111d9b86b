/*
 * Carries chapters whose comic_details hold each chapter's pages. There is no result_total, unlike
 * ComicChaptersGetResponse.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicChapter;

import java.util.List;

/**
 * 漫画章节列表,每章带内容 (comic.chapters.plus.get).
 */
public class ComicChaptersPlusGetResponse extends ResponseBase {

	/**
	 * Each ComicChapter here also carries its content list.
	 */
	@ApiField(name = "comic_chapters", intro = "章节列表,comic_details为章节内容", type = ComicChapter[].class)
	List<ComicChapter> comicChapters;

	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}
}
