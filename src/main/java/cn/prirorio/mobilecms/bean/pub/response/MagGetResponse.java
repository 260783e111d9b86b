/*
 * Wraps one Mag under the mag key; null until set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.Mag;

/**
 * 一本杂志 (mag.get).
 */
public class MagGetResponse extends ResponseBase {

	@ApiField(name = "mag", intro = "杂志")
	Mag mag;

	public Mag getMag() {
		return mag;
	}

	public void setMag(Mag mag) {
		this.mag = mag;
	}
}
