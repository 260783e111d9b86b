/*
 * Holds one comment on a comic: author, comic, text, a status compared against STATUS_PUBLISH, and
 * a creation time stored as a plain number.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A comment on a comic (main database). createTime is in seconds since 1970.
 */
public class VComicComment extends BaseBean {

	/**
	 * status of a comment that is shown.
	 */
	public static int STATUS_PUBLISH = 1;

	private Integer id;
	private Integer userId;
	private Integer comicId;
	private String content;
	private Integer status;
	/**
	 * To get a Date, use new Date(getCreateTime() * 1000L). Multiplying by the int 1000 would
	 * overflow, because 1500000000 * 1000 is far above Integer.MAX_VALUE.
	 */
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
