/*
 * One consumption row under a VIP subscription, linked to it by vipId and to the chapter read by
 * comicId and chapterId. VipRechargeRecord holds these rows in its listPurchaseRecord.
 */
package cn.prirorio.mobilecms.bean;

/**
 * Pages read under a VIP subscription (second database).
 */
public class VipPurchaseRecord extends BaseBean{
	private Integer id;
	private Integer vipId;	//VipRechargeRecord.id
	private Integer comicId;
	private Integer chapterId;
	/**
	 * A whole chapter's page count is stored on one row, so each record stands for one chapter
	 * read, not one page.
	 */
	private Integer pageCount;	//章节包含的页数
	/**
	 * Multiply by 1000L to get a java.util.Date. Multiplying as int overflows for any time after
	 * 2,147,483 seconds, about 25 days past 1970.
	 */
	private Integer purchaseTime;	//消费时间,秒

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getVipId() {
		return vipId;
	}
	public void setVipId(Integer vipId) {
		this.vipId = vipId;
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
	public Integer getPageCount() {
		return pageCount;
	}
	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}
	public Integer getPurchaseTime() {
		return purchaseTime;
	}
	public void setPurchaseTime(Integer purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
}
