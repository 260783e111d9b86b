package cn.prirorio.mobilecms.bean;

/**
 * A volume (magazine column) of a comic in the second database.
 */
public class VComicVolumeFh extends BaseBean {

	private Integer id;
	private Integer comicId;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
