/*
 * Holds the request parameters for comic.shot.frames.get, which is answered with
 * ComicShotFramesGetResponse from host fh. Its annotation also sets cacheNeed to true. A caller
 * can give one chapter as an Integer, several as a comma-separated String, or neither. Nothing in
 * this class chooses between them when both are set, so that choice falls to whatever reads the
 * getters. Every field starts null.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicShotFramesGetResponse;

@ApiMethodField(response = ComicShotFramesGetResponse.class, method = "comic.shot.frames.get", name = "获得分镜头特效的场景,场景中包含特效内容", intro = "这个接口会获得所有特效,即使没加特效也会有id,数据略大,有数据大小要求的建议参考comic.frames.get接口,因为部分数据是合成的,所以无法返回id", host = "fh", cacheNeed = true)
public class ComicShotFramesGet extends MethodBase implements Method {
	/**
	 * The default list here is shot_id,effect_id,sound_id,music_id. The shot and resource calls
	 * use id,x,y,w,h instead, so copying a default between these classes changes which fields come
	 * back.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "shot_id,effect_id,sound_id,music_id", demo = "shot_id,effect_id,sound_id,music_id")
	String fields;
	@ApiField(name = "comic_id", intro = "编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;

	/**
	 * This is a boxed Integer, so null can mean no chapter was given. It sits beside
	 * comic_chapter_ids rather than replacing it, and both are optional.
	 */
	@ApiField(name = "comic_chapter_id", intro = "章节编号ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_chapter_id;
	@ApiField(name = "comic_chapter_ids", intro = "多个章节编号ID,2.0支持", isMust = false, type = String.class, defaultVal = "", demo = "")
	String comic_chapter_ids;

	/**
	 * This is the only method in these five classes that returns the effect type; each of the
	 * others returns the article type.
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


	public String getComic_chapter_ids() {
		return comic_chapter_ids;
	}

	public void setComic_chapter_ids(String comic_chapter_ids) {
		this.comic_chapter_ids = comic_chapter_ids;
	}

}
