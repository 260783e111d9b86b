/*
 * Carries the Boolean outcome of recording that a comic was read, under the result key.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 记录阅读 (comic.read.add).
 */
public class ComicReadAddResponse extends ResponseBase {

	@ApiField(name = "result", intro = "是否成功")
	Boolean result;

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
