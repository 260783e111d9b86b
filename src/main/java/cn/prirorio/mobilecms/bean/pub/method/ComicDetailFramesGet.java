/*
 * Request bean for comic.detail.frames.get, which fetches the merged effect settings of each page
 * of a comic, optionally for one chapter. Its getApiType returns getTypeEffect(), shared with
 * ComicMediasGet and MagMediasGet.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicDetailFramesGetResponse;

@ApiMethodField(response = ComicDetailFramesGetResponse.class, method = "comic.detail.frames.get", name = "获得漫画内容页的特效", intro = "获得漫画每一页合并后的特效设置", host = "fh")
public class ComicDetailFramesGet extends MethodBase implements Method {
	/**
	 * The default asks for the page, shot, effect, sound and music IDs that make up each frame
	 * row.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "mag_detail_id,comic_detail_id,shot_id,effect_id,sound_id,music_id", demo = "comic_detail_id,shot_id,effect_id,sound_id,music_id")
	String fields;
	/**
	 * Required. It is null until set, with demo value 123.
	 */
	@ApiField(name = "comic_id", intro = "杂志编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "123")
	Integer comic_id;
	/**
	 * Optional and singular: one chapter ID held as an Integer. ComicMediasGet instead takes
	 * several chapters as a comma string.
	 */
	@ApiField(name = "comic_chapter_id", intro = "杂志章节编号ID", isMust = false, type = Integer.class, defaultVal = "", demo = "123")
	Integer comic_chapter_id;

	/**
	 * Effect type, the same as the two media requests.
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

	public Integer getComic_chapter_id() {
		return comic_chapter_id;
	}

	public void setComic_chapter_id(Integer comic_chapter_id) {
		this.comic_chapter_id = comic_chapter_id;
	}
}
