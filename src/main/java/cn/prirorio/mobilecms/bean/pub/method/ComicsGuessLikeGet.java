/*
 * Holds the request parameters for comics.guess.like.get, answered with ComicsGuessLikeGetResponse
 * from host fh. The annotation describes this as listing comics related to one the user has
 * viewed. A required comic id anchors the request. The page size and cover settings are optional,
 * and each stays null until it is set. The class shares its field names and types with ComicsGet,
 * but it has no page number and no filters.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicsGuessLikeGetResponse;

@ApiMethodField(response = ComicsGuessLikeGetResponse.class, method = "comics.guess.like.get", name = "猜你喜欢", intro = "通过用户查看的漫画，获得漫画列表", host = "fh")
public class ComicsGuessLikeGet extends MethodBase implements Method {
	/**
	 * This field and comic_id are both marked as required. The flag exists only in the
	 * annotations, so nothing in this class rejects a request that leaves them null.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * This class has only a page size and no page number, unlike ComicsGet. It can therefore ask
	 * for a count of results but not choose a page.
	 */
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;
	@ApiField(name = "comic_id", intro = "漫画id", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;
	/**
	 * These cover settings match the ones in ComicsGet: width, height, then a crop flag. All are
	 * optional boxed Integers.
	 */
	@ApiField(name = "cover_w", intro = "封面宽度", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer cover_w;
	@ApiField(name = "cover_h", intro = "封面高度", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer cover_h;
	@ApiField(name = "cover_c", intro = "封面是否裁减", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer cover_c;

	/**
	 * Returns the article type, the same value as ComicsGet.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}

	public String getFields() {
		return fields;
	}

	public Integer getCover_w() {
		return cover_w;
	}

	public void setCover_w(Integer cover_w) {
		this.cover_w = cover_w;
	}

	public Integer getCover_h() {
		return cover_h;
	}

	public void setCover_h(Integer cover_h) {
		this.cover_h = cover_h;
	}

	public Integer getCover_c() {
		return cover_c;
	}

	public void setCover_c(Integer cover_c) {
		this.cover_c = cover_c;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}

}
