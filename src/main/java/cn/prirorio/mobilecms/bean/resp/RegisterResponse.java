package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to a registration; echoes what was sent. success is 1 when the call worked, otherwise 0;
 * error holds the status code (200 on success).
 */
public class RegisterResponse {

	Integer success;
	Integer error;
	String username;
	String password;
	String email;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
