package cn.prirorio.mobilecms.bean;

/**
 * A purchase on the comics site. Prices are in hundredths, times in seconds since 1970.
 * contentId is the chapter, comic or magazine bought; creationId the comic of a bought chapter.
 * title and chapterTitle are filled per request.
 */
public class VComicUserPurchaseRecordsFh extends BaseBean {

	// Values for contentType: 0 a comic chapter, 1 a comic, 2 a magazine.
	public static int TYPE_CHAPTER = 0;
	public static int TYPE_MAG = 2;
	/**
	 * status of a completed purchase; 1 is cancelled.
	 */
	public static int STATUS_SUCCESS = 0;

	private Integer id;
	private Integer userId;
	private Integer contentType;
	private Integer contentId;
	private Integer creationId;
	private Integer price;
	private Float discountFactor;
	private Integer discountedPrice;
	private Integer status;
	private Integer purchaseTime;
	private Integer cancelTime;
	private String title;
	private String chapterTitle;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getCreationId() {
		return creationId;
	}

	public void setCreationId(Integer creationId) {
		this.creationId = creationId;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Float getDiscountFactor() {
		return discountFactor;
	}

	public void setDiscountFactor(Float discountFactor) {
		this.discountFactor = discountFactor;
	}

	public Integer getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(Integer discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(Integer purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public Integer getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Integer cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}
}
