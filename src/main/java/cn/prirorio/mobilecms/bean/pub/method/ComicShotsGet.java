/*
 * Holds the request parameters for comic.shots.get, answered with ComicShotsGetResponse from host
 * fh, with caching marked as needed. It takes a required comic id, a field list and an optional
 * multi-chapter string. Every field starts null, and the class adds no checks beyond what the
 * annotations declare.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotsGetResponse;

@ApiMethodField(response = ComicShotsGetResponse.class, method = "comic.shots.get", name = "获得漫画中的分镜", intro = "通过条件，获得漫画的分镜头列表", host = "fh", cacheNeed = true)
public class ComicShotsGet extends MethodBase implements Method {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h")
	String fields;
	@ApiField(name = "comic_id", intro = "编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;
	/**
	 * A comma-separated String of chapter ids, for example 1,2. It stays null when omitted, and no
	 * parsing happens in this class.
	 */
	@ApiField(name = "comic_chapter_ids", intro = "多个章节编号ID,2.0支持", isMust = false, type = String.class, defaultVal = "", demo = "")
	String comic_chapter_ids;

	/**
	 * Returns the article type. The effect type belongs only to ComicShotFramesGet.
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

	public String getComic_chapter_ids() {
		return comic_chapter_ids;
	}

	public void setComic_chapter_ids(String comic_chapter_ids) {
		this.comic_chapter_ids = comic_chapter_ids;
	}

}
