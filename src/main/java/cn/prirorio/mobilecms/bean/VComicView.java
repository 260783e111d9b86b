/*
 * Data holder for one shot box on a comic page, tied to its comic, chapter and page by id.
 * VComicViewJson groups a list of these under one pageId for the shot editor.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A shot: one box on a page (x, y to x2, y2, size w by h, in page pixels), shown in orderBy order.
 * A shot can carry an animated GIF (imgGif, under img.path.gif).
 */
public class VComicView extends BaseBean {

	private Integer id;
	private Integer comicId;
	private Integer chapterId;
	/**
	 * pageId names the page the coordinates belong to. It matches VComicViewJson.pageId when shots
	 * are grouped.
	 */
	private Integer pageId;
	/**
	 * Two corners and a size are all stored, and each setter changes one value alone, so nothing
	 * here keeps them consistent. For example, a box from x 10, y 20 to x2 110, y2 70 should carry
	 * w 100 and h 50.
	 */
	private Integer x;
	private Integer y;
	private Integer x2;
	private Integer y2;
	private Integer w;
	private Integer h;
	/**
	 * Shots are shown in ascending orderBy within a page. Equal values leave the order between
	 * those shots undecided by this field.
	 */
	private Integer orderBy;
	/**
	 * isGif and imgGif are set separately, so a shot may have one without the other. A null isGif
	 * is neither true nor false.
	 */
	private Boolean isGif;
	private String imgGif;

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

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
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

	public Boolean getIsGif() {
		return isGif;
	}

	public void setIsGif(Boolean isGif) {
		this.isGif = isGif;
	}

	public String getImgGif() {
		return imgGif;
	}

	public void setImgGif(String imgGif) {
		this.imgGif = imgGif;
	}
}
