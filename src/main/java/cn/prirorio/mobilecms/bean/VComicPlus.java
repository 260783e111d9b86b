/*
 * Per-comic settings: index, publish time and flag, free chapter value, iapid, price type, check
 * value, boolean flags, manager names, last check log and the apps that show the comic. The static
 * constants give the integer codes for price type, publish status and check status. App membership
 * appears twice, as an id array and as a bit set.
 */
package cn.prirorio.mobilecms.bean;

public class VComicPlus extends BaseBean {

	/**
	 * Price type codes 0 to 3, with 0 as the default.
	 */
	public static int PRICE_TYPE_DEFAULT = 0;
    public static int PRICE_TYPE_FREE = 1;
    public static int PRICE_TYPE_DOWN = 2;
    public static int PRICE_TYPE_GREAT = 3;

    /**
     * Publish status codes. The default is 2, so 0 is the false code rather than an unset value.
     */
    public static int PUBLISH_STATUS_TRUE = 1;
    public static int PUBLISH_STATUS_FALSE = 0;
    public static int PUBLISH_STATUS_DEFAULT = 2;

    /**
     * Check status codes follow the same scheme: 1 true, 0 false, 2 default.
     */
    public static int CHECK_STATUS_TRUE = 1;
    public static int CHECK_STATUS_FALSE = 0;
    public static int CHECK_STATUS_DEFAULT = 2;


	private Integer comicId;
	private Integer index;
	private java.util.Date pubTime;
	private Integer publish;
	private Integer freeChapter;
	private String iapid;
	private Integer priceType;
	/**
	 * Boolean wrappers, so isRecommend, countryLock and shotNeed can each be null as well as true
	 * or false.
	 */
	private Boolean isRecommend;
	private Integer check;
	private Boolean countryLock;
	private Boolean shotNeed;
	private String managerPublish;
	private String managerCheck;
	/**
	 * Nothing in this class converts between appIds and the app bit set; each is set on its own.
	 */
	private Integer[] appIds;
	private String lastCheckLog;
	/**
	 * Bit set of the apps that show this comic: app id n is bit n-1.
	 */
	private Long app;
	
	
	
	/**
	 * Example: app 5 is binary 101, so app ids 1 and 3 show the comic. Adding app id 4 means
	 * OR-ing in 1L << 3, which gives 13. The value is a boxed Long and may be null.
	 */
	public Long getApp() {
		return app;
	}

	public void setApp(Long app) {
		this.app = app;
	}

	public String getLastCheckLog() {
		return lastCheckLog;
	}

	public void setLastCheckLog(String lastCheckLog) {
		this.lastCheckLog = lastCheckLog;
	}

	public String getManagerPublish() {
		return managerPublish;
	}

	public void setManagerPublish(String managerPublish) {
		this.managerPublish = managerPublish;
	}

	public String getManagerCheck() {
		return managerCheck;
	}

	public void setManagerCheck(String managerCheck) {
		this.managerCheck = managerCheck;
	}
	
	public Integer[] getAppIds() {
		return appIds;
	}

	public void setAppIds(Integer[] appIds) {
		this.appIds = appIds;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public java.util.Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(java.util.Date pubTime) {
		this.pubTime = pubTime;
	}

	public Integer getPublish() {
		return publish;
	}

	public void setPublish(Integer publish) {
		this.publish = publish;
	}

	public Integer getFreeChapter() {
		return freeChapter;
	}

	public void setFreeChapter(Integer freeChapter) {
		this.freeChapter = freeChapter;
	}

	public String getIapid() {
		return iapid;
	}

	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Boolean getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public Integer getCheck() {
		return check;
	}

	public void setCheck(Integer check) {
		this.check = check;
	}

	public Boolean getCountryLock() {
		return countryLock;
	}

	public void setCountryLock(Boolean countryLock) {
		this.countryLock = countryLock;
	}

	public Boolean getShotNeed() {
		return shotNeed;
	}

	public void setShotNeed(Boolean shotNeed) {
		this.shotNeed = shotNeed;
	}
}
