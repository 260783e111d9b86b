package cn.prirorio.mobilecms.bean.pub.inter;

/**
 * A group of interface methods in the interface tables of the back office.
 */
public class InterType {
	private Integer id;
	private String name;
	private String intro;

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

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
