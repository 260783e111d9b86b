/*
 * Pricing record for one paid content item. The type field selects whether it applies to an
 * article, a chapter or a detail, and an optional time window is exposed as fee_begin and fee_end.
 * It holds both the linked item ids and the loaded item objects. Only id, the two dates and price
 * carry @ApiField names.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.util.Date;

public class Fee extends BaseBean{
	/**
	 * These are the allowed values for type. Each names one of the three linked content kinds.
	 */
	public static final int TYPE_ARTICLE=1;	//文章类型
	public static final int TYPE_CHAPTER=2;//连载类型
	public static final int TYPE_DETAIL=3;//详情类型
	/**
	 * Exposed to clients as "item_id".
	 */
	@ApiField("item_id")
	private Integer id;
	private String title;
	@ApiField("fee_begin")
	private Date pubBegin;
	@ApiField("fee_end")
	private Date pubEnd;
	@ApiField("price")
	private Float price;//价格
	private Integer type;//资费类型
	private Integer articleId;
	private Integer chapterId;
	private Integer adId;
	private Integer detailId;
	/**
	 * Held alongside articleId, chapterId and detailId. Nothing in this class keeps an object and
	 * its id consistent, so callers that set one must set the other themselves.
	 */
	private Article article;
	private Chapter chapter;
	private Detail detail;
	private Boolean publish;//是否发布
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish=publish;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Date getPubBegin() {
		return pubBegin;
	}
	public void setPubBegin(Date pubBegin) {
		this.pubBegin = pubBegin;
	}
	public Date getPubEnd() {
		return pubEnd;
	}
	public void setPubEnd(Date pubEnd) {
		this.pubEnd = pubEnd;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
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
	public Article getArticle() {
		return article;
	}
	public void setArticle(Article article) {
		this.article = article;
	}
	public Chapter getChapter() {
		return chapter;
	}
	public void setChapter(Chapter chapter) {
		this.chapter = chapter;
	}
	public Detail getDetail() {
		return detail;
	}
	public void setDetail(Detail detail) {
		this.detail = detail;
	}
}
