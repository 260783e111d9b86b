/*
 * Request bean for comic.point.get, which reads a comic's average score and the number of raters.
 * Unlike comic.point.add, it sets no login flag.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointGetResponse;

@ApiMethodField(response = ComicPointGetResponse.class, method = "comic.point.get", name = "获得漫画评分", intro = "获得漫画的平均分和评分人数", host = "fh")
public class ComicPointGet extends MethodBase implements Method {
	/**
	 * Required and the only parameter. There is no fields list to choose columns.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;

	/**
	 * Trans type, shared with ComicPointAdd.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}
}
