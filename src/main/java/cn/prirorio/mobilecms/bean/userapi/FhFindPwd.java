package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * Answer of the sign-in server to a password reminder (tab=forgetPassword).
 */
public class FhFindPwd {

	@ApiField(name = "status")
	Integer status;

	@ApiField(name = "err")
	String err;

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

}
