package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * Answer of the sign-in server to a registration (tab=register): status 1 on success, 0 with the
 * reason in err. WebApiUtil turns it into the client's status code.
 */
public class FhReg {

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
