/*
 * Parameters of pay.order.add, which creates an order for the logged-in user; mustlogin is set.
 * All three item parameters are optional in their annotations, so getMethodFields marks none of
 * them required, and the one-of rule in the class comment does not show in the Field list.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.PayOrderAddResponse;

/**
 * Exactly one of mag_id, comic_chapter_ids and visual_id says what is ordered.
 */
@ApiMethodField(response = PayOrderAddResponse.class, method = "pay.order.add", name = "添加订单", intro = "添加订单,需要用户已经登录", host = "fh", mustlogin = true)
public class PayOrderAdd extends MethodBase implements Method {
	@ApiField(name = "mag_id", intro = "杂志编号ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer mag_id;
	/**
	 * Chapter ids are one comma-separated string, e.g. 1,2,3, while the magazine and visual ids
	 * are single integers.
	 */
	@ApiField(name = "comic_chapter_ids", intro = "漫画章节ID", isMust = false, type = String.class, defaultVal = "", demo = "1,2,3")
	String comic_chapter_ids;
	@ApiField(name = "visual_id", intro = "视觉编号ID", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer visual_id;

	@Override
	public ApiType getApiType() {
		// getTypePay, the same as pay.order.buy.
		return ApiType.getTypePay();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getComic_chapter_ids() {
		return comic_chapter_ids;
	}

	public void setComic_chapter_ids(String comic_chapter_ids) {
		this.comic_chapter_ids = comic_chapter_ids;
	}

	public Integer getVisual_id() {
		return visual_id;
	}

	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}
}
