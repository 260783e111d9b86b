/*
 * Request bean for comic.point.add, which submits a logged-in user's score for a comic.
 * MagPointAdd has the same shape for magazines.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicPointAddResponse;

@ApiMethodField(response = ComicPointAddResponse.class, method = "comic.point.add", name = "给漫画评分", intro = "给漫画评分,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicPointAdd extends MethodBase implements Method {
	/**
	 * Required comic ID. It has no default.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;
	/**
	 * The demo text asks for a score from 1 to 10. This class checks no range, so 0 or 11 would be
	 * held as given.
	 */
	@ApiField(name = "point", intro = "分数", isMust = true, type = Integer.class, defaultVal = "", demo = "1到10之间评分")
	Integer point;

	/**
	 * getTypeTrans(), the same as ComicPointGet.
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

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
