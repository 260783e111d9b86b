/*
 * Plain holder for a status reply: a numeric status, an error text, the FhUser it concerns, a
 * listNo and a success value, each with a getter and setter pair.
 */
package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

public class FhStatus {

	@ApiField(name = "status")
	Integer status;

	@ApiField(name = "err")
	String err;

	@ApiField(name = "user")
	FhUser user;
	
	@ApiField(name = "listNo")
	Integer listNo;
	
	@ApiField(name = "success")
	Integer success;

	
	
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

	public FhUser getUser() {
		return user;
	}

	public void setUser(FhUser user) {
		this.user = user;
	}

	public Integer getListNo() {
		return listNo;
	}

	public void setListNo(Integer listNo) {
		this.listNo = listNo;
	}

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	
	
	


}
