/*
 * Parameters of mag.shot.frames.get, which returns each shot's merged effect settings; the class
 * is marked cacheNeed. A chapter can be named singly by mag_chapter_id or as a list by
 * mag_chapter_ids. Both are optional, while fields and mag_id are required.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;

@ApiMethodField(response = MagShotFramesGetResponse.class, method = "mag.shot.frames.get", name = "获得杂志镜头的特效", intro = "获得杂志每个镜头合并后的特效设置", host = "fh", cacheNeed = true)
public class MagShotFramesGet extends MethodBase implements Method {
	/**
	 * Unlike mag.shots.get, the default list names only ids and no shot geometry.
	 */
	@ApiField(name = "fields",intro = "可以被显示的字段",isMust = true,type = String.class,defaultVal = "shot_id,effect_id,sound_id,music_id",demo = "shot_id,effect_id,sound_id,music_id")
	String fields;
	@ApiField(name = "mag_id",intro = "编号ID",isMust = true,type = Integer.class,defaultVal = "",demo = "")
	Integer mag_id;
	@ApiField(name = "mag_chapter_id",intro = "章节编号ID",isMust = false,type = Integer.class,defaultVal = "",demo = "")
	Integer mag_chapter_id;
	/**
	 * The intro ties this list form to interface version 2.0, which is the v base parameter that
	 * MethodBase adds to every call.
	 */
	@ApiField(name = "mag_chapter_ids",intro = "多个章节编号ID,2.0开始支持",isMust = false,type = String.class,defaultVal = "",demo = "")
	String mag_chapter_ids;

	@Override
	public ApiType getApiType() {
		// getTypeEffect is used only by this method among these files.
		return ApiType.getTypeEffect();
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

	public Integer getMag_chapter_id() {
		return mag_chapter_id;
	}

	public void setMag_chapter_id(Integer mag_chapter_id) {
		this.mag_chapter_id = mag_chapter_id;
	}

	public String getMag_chapter_ids() {
		return mag_chapter_ids;
	}

	public void setMag_chapter_ids(String mag_chapter_ids) {
		this.mag_chapter_ids = mag_chapter_ids;
	}
}
