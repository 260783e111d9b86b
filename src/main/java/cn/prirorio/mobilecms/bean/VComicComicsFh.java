/*
 * Models one comic or magazine of the second database with its counters, dates and price, plus
 * three related objects or flags set through setters: creation, plus and isBuy. Compared with
 * VComicComics it has no pageCount, favoriteCount, popularCount, titleLastChapter, issue or
 * chapterCountChecked, so code that switches between the two must not expect those here.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A comic or magazine in the second database (the comics site). Same columns as VComicComics.
 * creation is loaded with the comic (its creation row has the comic's id); plus belongs to the main
 * database and is only attached by hand.
 */
public class VComicComicsFh extends BaseBean {

	private Integer id;
	private String name;
	private String intro;
	private String cover;
	/** 0: comic, 1: magazine. */
	private Integer type;
	/**
	 * chargeable and price are independent: a nullable Boolean flag and a Float amount. Reading a
	 * null chargeable in an if throws NullPointerException.
	 */
	private Boolean chargeable;
	private Float price;
	/**
	 * Counters are Integer, so getCommentCount() + 1 unboxes and fails on null, and a count past
	 * 2147483647 wraps to a negative number.
	 */
	private Integer commentCount;
	private Integer chapterCount;
	private Integer recommendCount;
	private Integer hitCount;
	private Date createtime;
	private Date updatetime;
	private VComicCreationFh creation;
	private VComicPlus plus;
	/**
	 * isBuy is null until set, then true or false; Boolean.TRUE.equals(getIsBuy()) reads null as
	 * not bought.
	 */
	private Boolean isBuy;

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

	public VComicCreationFh getCreation() {
		return creation;
	}

	public void setCreation(VComicCreationFh creation) {
		this.creation = creation;
	}

	public VComicPlus getPlus() {
		return plus;
	}

	public void setPlus(VComicPlus plus) {
		this.plus = plus;
	}

	public Boolean getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}
}
