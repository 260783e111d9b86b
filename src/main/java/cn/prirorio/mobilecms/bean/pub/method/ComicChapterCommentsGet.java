/*
 * Declares comic.chapter.comments.get on the fh host, in the interaction group. It lists the
 * comments of a chapter page by page, and the reply is limited to the named fields. Only fields is
 * documented as required; chapter_id, page_no and page_size are optional with empty defaults.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicChapterCommentsGetResponse;

@ApiMethodField(response = ComicChapterCommentsGetResponse.class, method = "comic.chapter.comments.get", name = "获得漫画章节评论列表", intro = "通过章节ID,获得章节评论列表", host = "fh")
public class ComicChapterCommentsGet extends MethodBase implements Method {
	/**
	 * Default reply fields are id, createtime, desc and username, one set per comment.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,createtime,desc,username", demo = "id,createtime,desc,username")
	String fields;
	/**
	 * Documented as optional here, while the add method requires it. No default is documented, so
	 * an unset value stays null.
	 */
	@ApiField(name = "chapter_id", intro = "章节ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer chapter_id;
	/**
	 * No documented default, unlike comic.chapters.get, which documents page_no 1 and page_size
	 * 20.
	 */
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;

	@Override
	public ApiType getApiType() {
		// Same interaction group as the add method, so both are listed together in the
		// documentation.
		return ApiType.getTypeTrans();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(Integer chapter_id) {
		this.chapter_id = chapter_id;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}
}
