package cn.prirorio.mobilecms.bean.resp;

/**
 * Reply to a login; echoes the user name and password sent and, on success, gives the account
 * balance and, for Android clients, the session id. success is 1 when the call worked, otherwise
 * 0; error holds the status code (200 on success).
 */
public class LoginResponse {

	Integer success;
	Integer error;
	String username;
	String password;
	String sessionid;
	Float balance;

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

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public Float getBalance() {
		return balance;
	}

	public void setBalance(Float balance) {
		this.balance = balance;
	}

}
