package cn.prirorio.mobilecms.bean;

/**
 * A comic or magazine that a user of the comics site keeps as favorite. createTime is in seconds since 1970.
 */
public class VComicFavoriteFh extends BaseBean {

	private Integer id;
	private Integer userId;
	private Integer comicId;
	private Integer createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}
}
