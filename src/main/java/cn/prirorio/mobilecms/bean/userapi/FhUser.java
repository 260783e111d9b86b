package cn.prirorio.mobilecms.bean.userapi;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * The user part of a sign-in server answer. The id comes as text and is parsed by the caller.
 */
public class FhUser {

	@ApiField(name = "id")
	String id;

	@ApiField(name = "email")
	String email;

	@ApiField(name = "nickname")
	String nickname;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

}
