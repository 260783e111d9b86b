/*
 * Request bean for mag.medias.get, which lists the sounds, music and other media used in a
 * magazine's effects. It matches ComicMediasGet, with mag_id and mag_chapter_ids in place of the
 * comic parameters, and reports the same getTypeEffect() type.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagMediasGetResponse;

@ApiMethodField(response = MagMediasGetResponse.class, method = "mag.medias.get", name = "获得杂志中的媒体", intro = "获得杂志特效中用到的声音,音乐等媒体", host = "fh")
public class MagMediasGet extends MethodBase implements Method {
	/**
	 * Columns of each media row, by default id and title.
	 */
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	/**
	 * Required magazine ID. It has no default.
	 */
	@ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;
	/**
	 * Optional chapter list. For example, "1,2,3" means chapters 1, 2 and 3.
	 */
	@ApiField(name = "mag_chapter_ids", intro = "杂志章节编号id,逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String mag_chapter_ids;

	/**
	 * Effect type, as in ComicMediasGet.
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
