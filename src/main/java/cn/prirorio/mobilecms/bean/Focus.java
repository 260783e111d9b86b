/*
 * Places a piece of text at an x, y point on a detail picture, tied to the detail and to the ids
 * above it, with a publish flag. Some fields are marked with ApiField and given a name there; the
 * rest carry no such name.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * A text spot on a detail picture: the text and its position.
 */
public class Focus extends BaseBean{
	/**
	 * Only id, x, y and desc carry ApiField; menuId, articleId, chapterId, detailId and publish
	 * carry none.
	 */
	@ApiField("id")
	private Integer id;
	private Integer menuId;
	private Integer articleId;
	private Integer chapterId;
	private Integer detailId;
	@ApiField("x")
	private Integer x;
	@ApiField("y")
	private Integer y;
	@ApiField("desc")
	private String desc;	//文字
	/**
	 * Boxed Boolean without ApiField, so it may be null until set.
	 */
	private Boolean publish;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMenuId() {
		return menuId;
	}
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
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
	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public Integer getX() {
		return x;
	}
	public void setX(Integer x) {
		this.x = x;
	}
	public Integer getY() {
		return y;
	}
	public void setY(Integer y) {
		this.y = y;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
}
