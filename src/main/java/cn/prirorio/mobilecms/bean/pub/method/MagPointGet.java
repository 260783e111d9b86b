/*
 * Parameters of mag.point.get, which returns a magazine's average score and number of raters.
 * getMethodFields in MethodBase turns the annotated mag_id into the one required parameter, and
 * getResponse builds a MagPointGetResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagPointGetResponse;

@ApiMethodField(response = MagPointGetResponse.class, method = "mag.point.get", name = "获得杂志评分", intro = "获得杂志的平均分和评分人数", host = "fh")
public class MagPointGet extends MethodBase implements Method {
	@ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;

	@Override
	public ApiType getApiType() {
		// Same documentation type as mag.recommend.add.
		return ApiType.getTypeTrans();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}
}
