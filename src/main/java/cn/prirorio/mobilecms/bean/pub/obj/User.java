/*
 * Copies a user entity's name, email, nickname, id and activation status into the API user view
 * through addObjectData.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;

@ApiClassField(host = "all", intro = "用户信息", name = "用户")
public class User implements Bean, Serializable {
	@ApiField(demo = "用户名", intro = "用户名", name = "username")
	String username;
	@ApiField(demo = "邮箱", intro = "邮箱", name = "email")
	String email;
	@ApiField(demo = "昵称", intro = "昵称", name = "nick")
	String nick;
	@ApiField(demo = "123", intro = "用户ID", name = "id")
	Integer id;
	/**
	 * The annotation documents 0 and 1, but the value is copied as-is with no check.
	 */
	@ApiField(demo = "1", intro = "0:未激活 1:激活", name = "activate_status")
	Integer activateStatus;

	/**
	 * Matching is by exact class, so subclasses and other types are ignored without logging, and a
	 * null obj throws NullPointerException. Unlike several other views here, this method never
	 * calls FieldFilterUtil, so the fields argument has no effect and all five values are kept.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.User.class) {
			cn.prirorio.mobilecms.bean.User user = (cn.prirorio.mobilecms.bean.User) obj;
			this.username = user.getUsername();
			this.email = user.getEmail();
			this.id = user.getId();
			this.activateStatus = user.getActivateStatus();
			this.nick = user.getNick();
		}

	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getActivateStatus() {
		return activateStatus;
	}

	public void setActivateStatus(Integer activateStatus) {
		this.activateStatus = activateStatus;
	}

}
