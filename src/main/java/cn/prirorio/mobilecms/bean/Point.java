/*
 * Records one user's score for an article or one of its details, with type telling what kind of
 * object is scored. Fields are boxed and null until set. Nothing here enforces a range, so
 * setPoint accepts any Integer, such as -3 or 42, and callers must check the value before storing
 * it.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class Point extends BaseBean{
	private Integer id;
	private Integer type;	//评分对象类型,同Comment.type
	private Integer articleId;
	private Integer detailId;
	private Integer point;	//分数 0~10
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
	public Integer getArticleId() {
		return articleId;
	}
	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}
	public Integer getDetailId() {
		return detailId;
	}
	public void setDetailId(Integer detailId) {
		this.detailId = detailId;
	}
	public Integer getPoint() {
		return point;
	}
	public void setPoint(Integer point) {
		this.point = point;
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
