/*
 * Parameters of mag.recommend.add, which recommends a magazine for the logged-in user. mustlogin
 * is set in the annotation, and mag_id is the only parameter, marked required.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagRecommendAddResponse;

@ApiMethodField(response = MagRecommendAddResponse.class, method = "mag.recommend.add", name = "推荐杂志", intro = "推荐杂志,需要用户已经登录", host = "fh", mustlogin = true)
public class MagRecommendAdd extends MethodBase implements Method {
	@ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;

	@Override
	public ApiType getApiType() {
		// Same documentation type as mag.point.get, not the getTypeArticle that the other magazine
		// list methods use.
		return ApiType.getTypeTrans();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}
}
