/*
 * Plain data holder for one page row of the second database. It has the same id, comic, chapter,
 * picture and size fields as VComicPages, but no position, file size, create time, title or
 * recommend count.
 */
package cn.prirorio.mobilecms.bean;

/**
 * One page of a chapter in the second database.
 */
public class VComicPagesFh extends BaseBean {

	private Integer id;
	private Integer comicId;
	private Integer chapterId;
	private String picture;
	/**
	 * width and height are boxed Integer values and stay null until set, so any int arithmetic on
	 * them must check for null first.
	 */
	private Integer width;
	private Integer height;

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

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}
}
