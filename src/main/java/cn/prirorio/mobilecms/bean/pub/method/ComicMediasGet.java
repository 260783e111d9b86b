/*
 * Request bean for comic.medias.get, which lists the sounds, music and other media used by a
 * comic's effects, for the whole comic or for chosen chapters. It mirrors MagMediasGet with comic
 * IDs in place of magazine IDs.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicMediasGetResponse;

@ApiMethodField(response = ComicMediasGetResponse.class, method = "comic.medias.get", name = "获得漫画中的媒体", intro = "获得漫画特效中用到的声音,音乐等媒体", host = "fh")
public class ComicMediasGet extends MethodBase implements Method {
	/**
	 * Columns of each media row. The default is id and title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Required. It is null until set.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true , type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;
	/**
	 * Optional comma list such as "1,2,3". Unlike the single comic_chapter_id of
	 * ComicDetailFramesGet, it fits several chapters in one request.
	 */
	@ApiField(name = "comic_chapter_ids", intro = "多个章节编号,逗号分割", isMust = false , type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;

	/**
	 * getTypeEffect(), the same type as ComicDetailFramesGet and MagMediasGet.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeEffect();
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
