package cn.prirorio.mobilecms.bean;

/**
 * Link row between a tag, app or version and an article, chapter, detail, ad, news or message.
 * type says which pair a row joins, as the services write them: 1 article-tag, 3 detail-tag,
 * 4 ad-version, 5 news-version, 6 message-version, 8 news-app, 9 message-app, 10 ad-app,
 * 11 article-app, 12 detail-app.
 */
public class LinkTag extends BaseBean{
	private Integer id;
	private Integer type;	//关联类型
	private Integer tagId;
	private Integer articleId;
	private Integer chapterId;
	private Integer detailId;
	private Integer adId;
	private Integer newsId;
	private Integer messageId;
	private Integer versionId;
	private Integer appId;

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
	public Integer getTagId() {
		return tagId;
	}
	public void setTagId(Integer tagId) {
		this.tagId = tagId;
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
	public Integer getAdId() {
		return adId;
	}
	public void setAdId(Integer adId) {
		this.adId = adId;
	}
	public Integer getNewsId() {
		return newsId;
	}
	public void setNewsId(Integer newsId) {
		this.newsId = newsId;
	}
	public Integer getMessageId() {
		return messageId;
	}
	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}
	public Integer getVersionId() {
		return versionId;
	}
	public void setVersionId(Integer versionId) {
		this.versionId = versionId;
	}
	public Integer getAppId() {
		return appId;
	}
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
}
