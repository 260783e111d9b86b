package cn.prirorio.mobilecms.bean;

/**
 * A role that managers can hold; key is the Spring Security authority name.
 */
public class ManagerRole extends BaseBean{
	private Integer id;
	private String title;
	private String key;	//权限名,如ROLE_ADMIN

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
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
