/*
 * Request bean for comic.get, which fetches one comic by ID with only the columns listed in
 * fields, by default id and title.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicGetResponse;

@ApiMethodField(response = ComicGetResponse.class, method = "comic.get", name = "获得漫画", intro = "通过id,获得漫画", host = "fh")
public class ComicGet extends MethodBase implements Method {
	/**
	 * Comma-separated columns. For example, "id,title" returns just those two.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Required comic ID, with demo value 23.
	 */
	@ApiField(name = "comic_id",  intro = "编号ID", isMust = true, type = String.class, defaultVal = "", demo = "23")
	Integer comic_id;

	/**
	 * getTypeArticle(), the same as the chapters, details and plus requests.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}
}
