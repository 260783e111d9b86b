package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * One page (picture) of a chapter, main database. position starts at 0 in each chapter.
 * title and recommendCount are filled per request.
 */
public class VComicPages extends BaseBean {

	// Comic types, as stored in VComicComics.type and sent to the buy API.
	public static int TYPE_COMIC = 0;
	public static int TYPE_MAG = 1;

	private Integer id;
	private Integer comicId;
	private Integer chapterId;
	/** Image file name, under img.path.detail locally and prirorio.pages remotely. */
	private String picture;
	private Integer width;
	private Integer height;
	private Integer position;
	/** File size in bytes. */
	private Integer size;
	private Date createtime;
	private String title;
	private Integer recommendCount;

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

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}
}
