package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A comic or magazine of the content library, as the back office reads it from the main database.
 * type 0 is a comic (with a VComicCreation row), type 1 a magazine (with a VComicIssue row).
 * plus, creation and issue are not mapped: the services load them and attach them by hand.
 */
public class VComicComics extends BaseBean {

	private Integer id;
	private String name;
	private String intro;
	/**
	 * Cover image file name, under img.path.article locally and prirorio.cover remotely.
	 */
	private String cover;
	/** 0: comic, 1: magazine. */
	private Integer type;
	private Boolean chargeable;
	private Float price;
	private Integer commentCount;
	private Integer chapterCount;
	private Integer pageCount;
	private Integer recommendCount;
	private Integer hitCount;
	private Integer favoriteCount;
	private Integer popularCount;
	private String titleLastChapter;
	private Date createtime;
	private Date updatetime;
	/**
	 * Not stored here: the back office settings of this comic, attached by the services.
	 */
	private VComicPlus plus;
	private VComicCreation creation;
	private VComicIssue issue;
	/** Per user, set per request. */
	private Boolean isBuy;
	/** Number of checked chapters, counted per request by the publish list. */
	private Integer chapterCountChecked;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Boolean getChargeable() {
		return chargeable;
	}

	public void setChargeable(Boolean chargeable) {
		this.chargeable = chargeable;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getChapterCount() {
		return chapterCount;
	}

	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public Integer getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	public Integer getHitCount() {
		return hitCount;
	}

	public void setHitCount(Integer hitCount) {
		this.hitCount = hitCount;
	}

	public Integer getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(Integer favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public Integer getPopularCount() {
		return popularCount;
	}

	public void setPopularCount(Integer popularCount) {
		this.popularCount = popularCount;
	}

	public String getTitleLastChapter() {
		return titleLastChapter;
	}

	public void setTitleLastChapter(String titleLastChapter) {
		this.titleLastChapter = titleLastChapter;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}

	public VComicPlus getPlus() {
		return plus;
	}

	public void setPlus(VComicPlus plus) {
		this.plus = plus;
	}

	public VComicCreation getCreation() {
		return creation;
	}

	public void setCreation(VComicCreation creation) {
		this.creation = creation;
	}

	public VComicIssue getIssue() {
		return issue;
	}

	public void setIssue(VComicIssue issue) {
		this.issue = issue;
	}

	public Boolean getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}

	public Integer getChapterCountChecked() {
		return chapterCountChecked;
	}

	public void setChapterCountChecked(Integer chapterCountChecked) {
		this.chapterCountChecked = chapterCountChecked;
	}
}
