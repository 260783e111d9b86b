/*
 * Row bean for one input parameter in the back-office interface tables. itemId links it to the
 * InterItem it belongs to. The other fields describe the parameter for display: its name, type,
 * whether it is required, its default and an intro. It differs from Field in that type here is
 * plain text and isMust has no default, so an unset row reads null.
 */
package cn.prirorio.mobilecms.bean.pub.inter;

/**
 * One input parameter of an InterItem in the interface tables of the back office.
 */
public class InterInput {
	private Integer id;
	/**
	 * Holds the id of the owning InterItem.
	 */
	private Integer itemId;
	private String name;
	private String type;
	private Boolean isMust;
	private String defaultVal;
	private String intro;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getIsMust() {
		return isMust;
	}

	public void setIsMust(Boolean isMust) {
		this.isMust = isMust;
	}

	public String getDefaultVal() {
		return defaultVal;
	}

	public void setDefaultVal(String defaultVal) {
		this.defaultVal = defaultVal;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
