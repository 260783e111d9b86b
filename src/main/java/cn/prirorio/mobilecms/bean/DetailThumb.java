/*
 * Stores one additional picture attached to a detail, keyed by that detail and by the ids above
 * it, along with what is needed to show, order and publish the picture. It has only plain getters
 * and setters over BaseBean.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * An extra picture of a detail.
 */
public class DetailThumb extends BaseBean{
	private Integer id;
	private Integer detailId;
	/**
	 * articleId, chapterId and menuId sit beside detailId, and nothing in this class checks that
	 * they agree with the detail's own ids.
	 */
	private Integer articleId;
	private Integer chapterId;
	private Integer menuId;
	private String title;
	private String thumb;
	/**
	 * Long rather than Integer, so values past 2147483647 still fit.
	 */
	private Long size;
	private Integer index;
	/**
	 * Boxed Boolean, so it may be null when unset; unboxing null in a condition throws
	 * NullPointerException.
	 */
	private Boolean publish;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public Integer getArticleId() {
		return articleId;
	}
	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}
	public Integer getChapterId() {
		return chapterId;
	}
	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}
	public Integer getMenuId() {
		return menuId;
	}
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public Long getSize() {
		return size;
	}
	public void setSize(Long size) {
		this.size = size;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
