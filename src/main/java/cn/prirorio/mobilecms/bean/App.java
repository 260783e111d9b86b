/*
 * Holds one client application as private boxed fields behind plain getters and setters, extending
 * BaseBean. No setter checks or converts its value, so every field stays null until a caller sets
 * it.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A client application of a developer. developerTitle is filled in for lists and not stored.
 */
public class App extends BaseBean{
	private Integer id;
	private String name;
	private String appCode;	//程序代码
	/**
	 * developerId links the app to its developer only by id; nothing here fills developerTitle
	 * from it, so whoever builds a list must set both.
	 */
	private Integer developerId;
	private Boolean publish;
	private Date createtime;
	private String developerTitle;	//开发者名称,列表显示用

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
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public Integer getDeveloperId() {
		return developerId;
	}
	public void setDeveloperId(Integer developerId) {
		this.developerId = developerId;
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
	public String getDeveloperTitle() {
		return developerTitle;
	}
	public void setDeveloperTitle(String developerTitle) {
		this.developerTitle = developerTitle;
	}
}
