package cn.prirorio.mobilecms.bean;

/**
 * Creation data of a chapter in the second database. Keyed by the chapter id.
 */
public class VComicCreationChapterFh extends BaseBean {

	private Integer chapterId;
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
