/*
 * Wraps one D2Mag under the mag key; it is null until set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.D2Mag;

/**
 * 二维码整本 (d2.mag.get).
 */
public class D2MagGetResponse extends ResponseBase {

	@ApiField(name = "mag", intro = "整本")
	D2Mag mag;

	public D2Mag getMag() {
		return mag;
	}

	public void setMag(D2Mag mag) {
		this.mag = mag;
	}
}
