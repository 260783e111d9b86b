package cn.prirorio.mobilecms.bean;

/**
 * Creation data of a comic chapter: check, shield and delete states, price. Keyed by the chapter id.
 * A chapter is shown when checkStatus is 1, shieldStatus 0 and deleteStatus 0.
 */
public class VComicCreationChapter extends BaseBean {

	private Integer chapterId;
	private Integer checkStatus;
	private Integer shieldStatus;
	private Integer deleteStatus;
	private Boolean chargeable;
	/** In hundredths (cents). */
	private Integer price;

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Integer getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(Integer checkStatus) {
		this.checkStatus = checkStatus;
	}

	public Integer getShieldStatus() {
		return shieldStatus;
	}

	public void setShieldStatus(Integer shieldStatus) {
		this.shieldStatus = shieldStatus;
	}

	public Integer getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(Integer deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public Boolean getChargeable() {
		return chargeable;
	}

	public void setChargeable(Boolean chargeable) {
		this.chargeable = chargeable;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}
}
