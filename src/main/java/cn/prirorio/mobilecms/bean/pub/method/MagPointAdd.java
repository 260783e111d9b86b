/*
 * Request bean for mag.point.add, which submits a logged-in user's score for a magazine. It has
 * the same two-parameter shape and getTypeTrans() type as ComicPointAdd.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagPointAddResponse;

@ApiMethodField(response = MagPointAddResponse.class, method = "mag.point.add", name = "给杂志评分", intro = "给杂志评分,需要用户已经登录", host = "fh", mustlogin = true)
public class MagPointAdd extends MethodBase implements Method {
	/**
	 * Required magazine ID. It is null until set.
	 */
	@ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;
	/**
	 * The demo text asks for 1 to 10. This class checks no range, so any Integer is held as given.
	 */
	@ApiField(name = "point", intro = "分数", isMust = true, type = Integer.class, defaultVal = "", demo = "1到10之间评分")
	Integer point;

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
