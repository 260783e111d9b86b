/*
 * Pairs a list of magazine chapters with a separate total count; resultTotal is set on its own and
 * need not equal the size of magChapters.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.MagChapter;

import java.util.List;

/**
 * 杂志章节列表 (mag.chapters.get).
 */
public class MagChaptersGetResponse extends ResponseBase {

	@ApiField(name = "result_total", intro = "总条数")
	Integer resultTotal;

	/**
	 * type gives MagChapter as the element class, which the List's generic parameter does not
	 * carry at runtime.
	 */
	@ApiField(name = "mag_chapters", intro = "章节列表", type = MagChapter[].class)
	List<MagChapter> magChapters;

	public Integer getResultTotal() {
		return resultTotal;
	}

	public void setResultTotal(Integer resultTotal) {
		this.resultTotal = resultTotal;
	}

	public List<MagChapter> getMagChapters() {
		return magChapters;
	}

	public void setMagChapters(List<MagChapter> magChapters) {
		this.magChapters = magChapters;
	}
}
