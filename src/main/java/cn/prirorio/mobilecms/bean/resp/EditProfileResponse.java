package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to a profile change; echoes the email and password sent. success is 1 when the call
 * worked, otherwise 0; error holds the status code (200 on success).
 */
public class EditProfileResponse {

	Integer success;
	Integer error;
	String email;
	String password;

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public Integer getError() {
		return error;
	}

	public void setError(Integer error) {
		this.error = error;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
