/*
 * Carries the loading ads under the ads field. AdLoading[].class names the element type, because a
 * List's generic type is erased at runtime.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AdLoading;

import java.util.List;

/**
 * Loading广告 (ads.loading.get).
 */
public class AdsLoadingGetResponse extends ResponseBase {

	@ApiField(name = "ads", intro = "广告列表", type = AdLoading[].class)
	List<AdLoading> ads;

	public List<AdLoading> getAds() {
		return ads;
	}

	public void setAds(List<AdLoading> ads) {
		this.ads = ads;
	}
}
