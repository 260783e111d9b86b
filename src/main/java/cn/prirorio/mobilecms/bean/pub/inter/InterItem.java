/*
 * Row bean for one interface method in the back-office tables. typeId points at its InterType
 * group, and InterInput rows point back at this id through their itemId. It holds only text fields
 * with getters and setters.
 */
package cn.prirorio.mobilecms.bean.pub.inter;

/**
 * One interface method in the interface tables of the back office, within an InterType.
 */
public class InterItem {
	private Integer id;
	private Integer typeId;
	private String method;
	private String name;
	private String intro;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
