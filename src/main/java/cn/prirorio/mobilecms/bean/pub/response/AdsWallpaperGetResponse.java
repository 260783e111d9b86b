/*
 * Carries the wallpaper ads under the ads field. AdWallpaper[].class names the element type,
 * because a List's generic type is erased at runtime.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.AdWallpaper;

import java.util.List;

/**
 * 壁纸广告 (ads.wallpaper.get).
 */
public class AdsWallpaperGetResponse extends ResponseBase {

	@ApiField(name = "ads", intro = "广告列表", type = AdWallpaper[].class)
	List<AdWallpaper> ads;

	public List<AdWallpaper> getAds() {
		return ads;
	}

	public void setAds(List<AdWallpaper> ads) {
		this.ads = ads;
	}
}
