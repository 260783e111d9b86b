/*
 * Holds one front-end user account: login name, stored password value, email, nickname, activation
 * state, a publish flag and creation time. setPassword stores the string as passed, so any hashing
 * must happen before the call. Every field is null until set.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class User extends BaseBean{
	private Integer id;
	private String username;
	private String password;	//md5
	private String email;
	private String nick;
	/**
	 * 0 and null differ here: a user read without this column has null, not 0, so check for null
	 * before comparing.
	 */
	private Integer activateStatus;	//0:未激活 1:激活
	private Boolean publish;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public Integer getActivateStatus() {
		return activateStatus;
	}
	public void setActivateStatus(Integer activateStatus) {
		this.activateStatus = activateStatus;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
