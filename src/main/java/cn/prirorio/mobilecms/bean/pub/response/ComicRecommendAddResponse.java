/*
 * Carries the Boolean outcome of recommending a comic, under the result key; null until set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 推荐(顶)漫画 (comic.recommend.add).
 */
public class ComicRecommendAddResponse extends ResponseBase {

	@ApiField(name = "result", intro = "是否成功")
	Boolean result;

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
