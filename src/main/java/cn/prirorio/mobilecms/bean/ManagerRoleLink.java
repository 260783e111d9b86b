/*
 * Joins one manager to one role by their ids; a manager with several roles needs several rows.
 */
package cn.prirorio.mobilecms.bean;

/**
 * Gives a manager a role.
 */
public class ManagerRoleLink extends BaseBean{
	private Integer id;
	/**
	 * managerId and roleId are plain ids, not the objects.
	 */
	private Integer managerId;
	private Integer roleId;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getManagerId() {
		return managerId;
	}
	public void setManagerId(Integer managerId) {
		this.managerId = managerId;
	}
	public Integer getRoleId() {
		return roleId;
	}
	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
}
