/*
 * Holds one developer account: the company's name and code, the sign-in username and password
 * hash, a publish flag and the creation time.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A developer (company) that owns apps; it signs in with username and MD5 password.
 */
public class Developer extends BaseBean{
	private Integer id;
	private String title;
	private String companyCode;	//开发者代码
	private String username;
	/**
	 * Holds the digest, not the plain text, so a sign-in check must digest the entered password
	 * the same way before comparing.
	 */
	private String password;	//MD5
	/**
	 * Boxed Boolean; it can be null until set.
	 */
	private Boolean publish;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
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
