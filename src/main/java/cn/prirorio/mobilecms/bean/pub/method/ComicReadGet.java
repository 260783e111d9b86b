/*
 * Request bean for comic.read.get, which pages through the comics and chapters the logged-in user
 * read most recently. It takes no comic ID or user ID parameter, only columns and paging.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicReadGetResponse;

@ApiMethodField(response = ComicReadGetResponse.class, method = "comic.read.get", name = "获得阅读记录", intro = "获得用户最近阅读的漫画和章节,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicReadGet extends MethodBase implements Method {
	/**
	 * Columns of each record, by default id and title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * By the intro, the page is 1 when omitted. defaultVal is empty.
	 */
	@ApiField(name = "page_no", intro = "当前第几页,不填写默认为1", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	/**
	 * By the intro, the page size is 10 when omitted. defaultVal is empty here too.
	 */
	@ApiField(name = "page_size", intro = "每页多少条,不填写默认为10", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;

	/**
	 * Favorites type, the same as ComicReadAdd.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeFavorites();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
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
