/*
 * Holds one reader comment as boxed fields with getters and setters, extending BaseBean, plus the
 * type and moderation status constants its fields take. type tells which of articleId, chapterId
 * and detailId the comment targets, and status records moderation; neither is checked here. detail
 * is a reference attached for display, separate from detailId.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A reader comment on an article, a chapter or a detail (type says which id is set).
 * Favorite and Point use the same TYPE_* values.
 */
public class Comment extends BaseBean{
	/**
	 * TYPE_* and STATUS_* are Integer objects, not int, so compare them with the type and status
	 * fields through equals(); == compares references and only matches here because Java caches
	 * small Integer values.
	 */
	public static final Integer TYPE_ARTICLE=1;	//杂志/漫画
	public static final Integer TYPE_CHAPTER=2;	//章节
	public static final Integer TYPE_DETAIL=3;	//内容/酷图

	public static final Integer STATUS_NOTHING=0;	//未审核
	public static final Integer STATUS_ALLOW=1;	//审核通过
	public static final Integer STATUS_UNALLOW=2;	//屏蔽

	private Integer id;
	private Integer type;	//TYPE_*
	private Integer articleId;
	private Integer chapterId;
	/**
	 * All three target ids are kept whatever type holds; this class does not clear the ones the
	 * type does not use.
	 */
	private Integer detailId;
	private Integer userId;
	private String username;
	private String desc;	//评论内容
	/**
	 * status starts null, not STATUS_NOTHING, so a new comment counts as unreviewed only after a
	 * caller sets it.
	 */
	private Integer status;	//STATUS_*
	private Date createtime;
	private String appCode;	//设备码
	private Detail detail;	//列表显示用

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
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public Detail getDetail() {
		return detail;
	}
	public void setDetail(Detail detail) {
		this.detail = detail;
	}
}
