/*
 * Wraps one D2Chapter under the chapter key; getChapter returns null until setChapter has been
 * called.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.D2Chapter;

/**
 * 二维码章节 (d2.chapter.get).
 */
public class D2ChapterGetResponse extends ResponseBase {

	@ApiField(name = "chapter", intro = "章节")
	D2Chapter chapter;

	public D2Chapter getChapter() {
		return chapter;
	}

	public void setChapter(D2Chapter chapter) {
		this.chapter = chapter;
	}
}
