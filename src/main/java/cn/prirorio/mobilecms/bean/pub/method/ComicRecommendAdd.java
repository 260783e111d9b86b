/*
 * Request bean for comic.recommend.add, which records a logged-in user's recommendation of one
 * comic, given by its single required ID.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.ComicRecommendAddResponse;

@ApiMethodField(response = ComicRecommendAddResponse.class, method = "comic.recommend.add", name = "推荐漫画", intro = "推荐漫画,需要用户已经登录", host = "fh", mustlogin = true)
public class ComicRecommendAdd extends MethodBase implements Method {
	/**
	 * Required comic ID. It is null until set.
	 */
	@ApiField(name = "comic_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "")
	Integer comic_id;

	/**
	 * Same getTypeTrans() as the comment and point requests.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getComic_id() {
		return comic_id;
	}

	public void setComic_id(Integer comic_id) {
		this.comic_id = comic_id;
	}
}
