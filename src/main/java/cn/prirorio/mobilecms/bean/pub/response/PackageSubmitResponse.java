/*
 * Outcome of package.submit: a Boolean handed to addObjectData lands in result, and a null result
 * is left out of the reply.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * 上传漫画包 (package.submit).
 */
public class PackageSubmitResponse extends ResponseBase {

	@ApiField(name = "result", intro = "是否成功")
	Boolean result;

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
