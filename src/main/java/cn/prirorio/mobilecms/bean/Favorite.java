/*
 * Records that one reader saved an article, chapter or detail, with the reader's id and name and
 * the time. Only getters and setters are present, so the link between type and the three item ids
 * is kept by the callers.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A reader favorite of an article, chapter or detail; type takes the Comment.TYPE_* values.
 */
public class Favorite extends BaseBean{
	private Integer id;
	private Integer type;	//参见Comment.TYPE_*
	/**
	 * Holds one of the Menu.MENU_* values, for example MENU_COMIC (2) for a comic.
	 */
	private Integer menuId;
	private Integer articleId;
	private Integer chapterId;
	private Integer detailId;
	/**
	 * Both userId and username are kept on the row; nothing here keeps username in step with the
	 * user record.
	 */
	private Integer userId;
	private String username;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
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
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
