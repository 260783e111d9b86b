package cn.prirorio.mobilecms.bean;

/**
 * A volume of a comic (main database); chapters are listed by volume position, then their own.
 */
public class VComicVolume extends BaseBean {

	private Integer id;
	private Integer position;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}
}
