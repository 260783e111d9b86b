/*
 * Parameters of mag.shots.get, which lists a magazine's shots, optionally filtered by chapter; it
 * is marked cacheNeed like mag.shot.frames.get. The default fields id,x,y,w,h match the ApiField
 * names that Shot declares for its id and rectangle.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;

@ApiMethodField(response = MagShotsGetResponse.class, method = "mag.shots.get", name = "获得杂志中的分镜", intro = "通过条件,获得杂志的分镜头列表", host = "fh", cacheNeed = true)
public class MagShotsGet extends MethodBase implements Method {
	@ApiField(name = "fields",intro = "可以被显示的字段",isMust = true,type = String.class,defaultVal = "id,x,y,w,h",demo = "id,x,y,w,h")
	String fields;
	@ApiField(name = "mag_id",intro = "编号ID",isMust = true,type = Integer.class,defaultVal = "",demo = "")
	Integer mag_id;
	/**
	 * Only the list form of chapter ids exists here, with no single mag_chapter_id as in
	 * mag.shot.frames.get. The intro marks it as supported from 2.0.
	 */
	@ApiField(name = "mag_chapter_ids",intro = "多个章节编号ID,2.0支持",isMust = false,type = String.class,defaultVal = "",demo = "")
	String mag_chapter_ids;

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
