package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * Answer of the KTX server to a login (action=login): status 1 with the user's data, or 0 with the
 * reason in err.
 */
public class KtxLogin {

	@ApiField(name = "status")
	Integer status;

	@ApiField(name = "err")
	String err;

	@ApiField(name = "user")
	KtxUser user;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public KtxUser getUser() {
		return user;
	}

	public void setUser(KtxUser user) {
		this.user = user;
	}

}
