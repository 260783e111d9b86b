/*
 * Data holder for one shot on an article's detail image, tied to its article, chapter and detail
 * by id. ViewJson collects a list of these under one detailId.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A shot: a rectangle of a detail image (x,y to x2,y2, w by h).
 */
public class View extends BaseBean{
	private Integer id;
	private Integer articleId;
	private Integer chapterId;
	/**
	 * detailId names the detail image the coordinates belong to. It matches ViewJson.detailId when
	 * shots are grouped.
	 */
	private Integer detailId;
	/**
	 * Two corners and a size are all stored, and each setter changes one field alone. For a box
	 * from 0,0 to 200,100, the consistent values are w 200 and h 100.
	 */
	private Integer x;
	private Integer y;
	private Integer x2;
	private Integer y2;
	private Integer w;
	private Integer h;
	/**
	 * Shots within one detail are placed by this value. Ties are not broken by this class.
	 */
	private Integer orderBy;	//排序

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public Integer getX2() {
		return x2;
	}
	public void setX2(Integer x2) {
		this.x2 = x2;
	}
	public Integer getY2() {
		return y2;
	}
	public void setY2(Integer y2) {
		this.y2 = y2;
	}
	public Integer getW() {
		return w;
	}
	public void setW(Integer w) {
		this.w = w;
	}
	public Integer getH() {
		return h;
	}
	public void setH(Integer h) {
		this.h = h;
	}
	public Integer getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(Integer orderBy) {
		this.orderBy = orderBy;
	}
}
