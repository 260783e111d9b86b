package cn.prirorio.mobilecms.bean;

/**
 * A comment of the comics site. createTime is in seconds since 1970.
 */
public class VComicCommentFh extends BaseBean {

	/**
	 * status of a comment that is shown.
	 */
	public static int STATUS_PUBLISH = 1;
	/**
	 * type of a comment on a comic or magazine.
	 */
	public static int TYPE_COMIC = 0;
	/**
	 * type of a comment on a wallpaper.
	 */
	public static int TYPE_WALLPAPER = 1;

	private Integer id;
	private Integer userId;
	private Integer comicId;
	private Integer type;
	private String content;
	private Integer status;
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}
}
