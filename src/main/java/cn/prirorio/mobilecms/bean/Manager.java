/*
 * Manager account bean extending BaseBean, with login fields, a nick and email, a publish flag and
 * one Boolean per role, plus a role id array and a list of ManagerRole entries. Only id and
 * username carry ApiField keys. The Boolean flags, roles and listRole are stored independently,
 * and no method here derives one from another, so callers must keep them in step.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.util.ArrayList;
import java.util.List;

public class Manager extends BaseBean{
	
	@ApiField("id")
	private Integer id;
	@ApiField("username")
	private String username;
	private String password;
	private String nick;
	private String email;
	private Boolean publish;	//允许发表
	private Boolean roleAdmin;	//管理员
	private Boolean roleEditer;//编辑
	private Boolean roleReporter;	//记者
	/**
	 * These are Boolean wrappers, so each role flag may be null as well as true or false; callers
	 * that unbox must handle null.
	 */
	private Boolean roleOrder;
	private Boolean roleApi;	//API
	private Boolean roleChecker;	//校验
	private Boolean roleEditerImg;//小图编辑
	private Boolean roleCopyright;	//版权
	
	private Integer[] roles;
	private List<ManagerRole> listRole;
	/**
	 * Creates and stores an empty list on first access, so it never returns null; the list
	 * returned is the stored one, so additions to it persist. After setListRole(null), the next
	 * call creates a fresh empty list.
	 */
	public List<ManagerRole> getListRole() {
		
		if(listRole==null){
			listRole = new ArrayList<ManagerRole>();
		}
		return listRole;
	}
	public void setListRole(List<ManagerRole> listRole) {
		this.listRole = listRole;
	}
	public Integer[] getRoles() {
		return roles;
	}
	public void setRoles(Integer[] roles) {
		this.roles = roles;
	}
	public Boolean getRoleEditerImg() {
		return roleEditerImg;
	}
	public void setRoleEditerImg(Boolean roleEditerImg) {
		this.roleEditerImg = roleEditerImg;
	}
	public Boolean getRoleCopyright() {
		return roleCopyright;
	}
	public void setRoleCopyright(Boolean roleCopyright) {
		this.roleCopyright = roleCopyright;
	}
	public Boolean getRoleChecker() {
		return roleChecker;
	}
	public void setRoleChecker(Boolean roleChecker) {
		this.roleChecker = roleChecker;
	}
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
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Boolean getRoleAdmin() {
		return roleAdmin;
	}
	public void setRoleAdmin(Boolean roleAdmin) {
		this.roleAdmin = roleAdmin;
	}
	public Boolean getRoleEditer() {
		return roleEditer;
	}
	public void setRoleEditer(Boolean roleEditer) {
		this.roleEditer = roleEditer;
	}
	public Boolean getRoleReporter() {
		return roleReporter;
	}
	public void setRoleReporter(Boolean roleReporter) {
		this.roleReporter = roleReporter;
	}
	public Boolean getRoleOrder() {
		return roleOrder;
	}
	public void setRoleOrder(Boolean roleOrder) {
		this.roleOrder = roleOrder;
	}
	public Boolean getRoleApi() {
		return roleApi;
	}
	public void setRoleApi(Boolean roleApi) {
		this.roleApi = roleApi;
	}

	
}
