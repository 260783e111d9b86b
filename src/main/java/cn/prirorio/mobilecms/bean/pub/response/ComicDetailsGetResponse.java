/*
 * Carries comic pages with result_total, the count of every matching page.
 * ComicDetailsPlusGetResponse carries the same ComicDetail list but adds shots and frames to each
 * page and has no total.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ComicDetail;

import java.util.List;

/**
 * 漫画内容 (comic.details.get).
 */
public class ComicDetailsGetResponse extends ResponseBase {

	/**
	 * This counts all matching pages, which can exceed the size of comic_details.
	 */
	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	@ApiField(name = "comic_details", intro = "内容列表", type = ComicDetail[].class)
	List<ComicDetail> comicDetails;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<ComicDetail> getComicDetails() {
		return comicDetails;
	}

	public void setComicDetails(List<ComicDetail> comicDetails) {
		this.comicDetails = comicDetails;
	}
}
