/*
 * Carries the icon ads under the ads field. AdApp[].class names the element type that the generic
 * List hides at runtime.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AdApp;

import java.util.List;

/**
 * 图标广告 (ads.app.get).
 */
public class AdsAppGetResponse extends ResponseBase {

	@ApiField(name = "ads", intro = "广告列表", type = AdApp[].class)
	List<AdApp> ads;

	public List<AdApp> getAds() {
		return ads;
	}

	public void setAds(List<AdApp> ads) {
		this.ads = ads;
	}
}
