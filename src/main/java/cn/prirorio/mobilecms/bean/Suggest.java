/*
 * Holds one piece of user feedback: its text, a name, the app code it came from, and the sending
 * user with a creation time. Each field is null until its setter runs, and setters keep values
 * exactly as passed.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class Suggest extends BaseBean{
	private Integer id;
	private String name;
	private String body;	//意见内容
	private String appCode;
	private Integer userId;
	private String username;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
