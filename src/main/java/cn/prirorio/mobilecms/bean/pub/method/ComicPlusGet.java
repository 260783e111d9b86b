/*
 * Request bean for comic.plus.get. The comic ID is required and the chapter list is optional.
 * getApiType reports getTypeArticle(), like the other comic read requests.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicPlusGetResponse;

/**
 * One comic with, as fields asks, its chapters (comic_chapters), their pages (comic_details),
 * shots (shots) and frames (frame).
 */
@ApiMethodField(response = ComicPlusGetResponse.class, method = "comic.plus.get", name = "获得漫画及全部内容", intro = "获得漫画,fields中包含comic_chapters,comic_details,shots,frame时逐级获得章节,内容,镜头,特效", host = "fh")
public class ComicPlusGet extends MethodBase implements Method {
	/**
	 * Level keys and columns share this list. By the intro,
	 * "id,name,comic_chapters,comic_chapter_id" would stop at chapters, because comic_details,
	 * shots and frame are absent. The default names all four level keys.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "comic_chapters,comic_chapter_id,comic_details,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id", demo = "comic_chapters,comic_chapter_id,comic_details,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,comic_detail_id")
	String fields;
	/**
	 * Required comic ID, with demo value 30.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "30")
	Integer comic_id;
	/**
	 * Optional comma list limiting the chapters, for example "1,2,3".
	 */
	@ApiField(name = "comic_chapter_ids", intro = "章节ID,多个,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;

	/**
	 * Article type, as in ComicGet.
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
