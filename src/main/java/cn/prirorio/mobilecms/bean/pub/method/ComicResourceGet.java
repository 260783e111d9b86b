/*
 * Holds the request parameters for comic.resource.get as plain fields, each with one getter and
 * one setter. The annotation sets ComicResourceGetResponse as the reply type and fh as the host.
 * The class checks nothing itself: required flags, defaults and demo values exist only as
 * annotation metadata, and every field stays null until it is set.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicResourceGetResponse;

@ApiMethodField(response = ComicResourceGetResponse.class, method = "comic.resource.get", name = "获得漫画中的分镜,和其他特效资源内容,2.0暂时不支持,可以使用独立接口获取", intro = "通过条件，获得漫画的分镜头列表,和其他特效资源内容", host = "fh")
public class ComicResourceGet extends MethodBase implements Method {
	/**
	 * The annotation's default and demo are both id,x,y,w,h, a comma-separated list of the fields
	 * to return. The same list is used in ComicShotsGet.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h")
	String fields;
	@ApiField(name = "comic_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "1")
	Integer comic_id;
	/**
	 * The field is held as a String, like the multi-chapter field in the other comic calls. It is
	 * optional, so it stays null when the caller leaves it out.
	 */
	@ApiField(name = "comic_chapter_ids", intro = "章节ID", isMust = false, type = Integer.class, defaultVal = "", demo = "1")
	String comic_chapter_ids;

	/**
	 * Reports the article type, as ComicShotsGet, ComicsGet and ComicsGuessLikeGet also do.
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
