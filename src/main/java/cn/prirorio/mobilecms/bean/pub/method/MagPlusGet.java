/*
 * Request bean for mag.plus.get, the magazine twin of ComicPlusGet. It takes one required magazine
 * ID, an optional comma list of chapter IDs and a fields list that turns on levels of nested data.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagPlusGetResponse;

/**
 * One magazine with, as fields asks, its chapters, pages, shots and frames.
 */
@ApiMethodField(response = MagPlusGetResponse.class, method = "mag.plus.get", name = "获得杂志及全部内容", intro = "获得杂志,fields中包含mag_chapters,mag_details,shots,frame时逐级获得章节,内容,镜头,特效", host = "fh")
public class MagPlusGet extends MethodBase implements Method {
	/**
	 * The default names the four level keys mag_chapters, mag_details, shots and frame, plus their
	 * columns. The demo leaves out mag_chapters and mag_details, so by the intro it would not
	 * reach chapters or pages.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "mag_chapters,mag_chapter_id,mag_details,id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,mag_detail_id", demo = "id,img,thumb,name,shots,detail_id,frame,music_id,shot_id,level,mag_detail_id")
	String fields;
	/**
	 * Required, with demo value 94.
	 */
	@ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "94")
	Integer mag_id;
	/**
	 * Optional comma list of chapters, such as "1,2,3".
	 */
	@ApiField(name = "mag_chapter_ids", intro = "章节ID,多个,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String mag_chapter_ids;

	/**
	 * Article type, as in ComicPlusGet.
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

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getMag_chapter_ids() {
		return mag_chapter_ids;
	}

	public void setMag_chapter_ids(String mag_chapter_ids) {
		this.mag_chapter_ids = mag_chapter_ids;
	}
}
