/*
 * Wraps one DetailPoint for an article under the detail_point key; it is null until setDetailPoint
 * is called.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.DetailPoint;

/**
 * 文章的评分 (mag.detail.point.get).
 */
public class MagDetailPointGetResponse extends ResponseBase {

	@ApiField(name = "detail_point", intro = "评分")
	DetailPoint detailPoint;

	public DetailPoint getDetailPoint() {
		return detailPoint;
	}

	public void setDetailPoint(DetailPoint detailPoint) {
		this.detailPoint = detailPoint;
	}
}
