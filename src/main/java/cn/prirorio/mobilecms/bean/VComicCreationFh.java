package cn.prirorio.mobilecms.bean;

/**
 * Creation data of a comic in the second database. Keyed by the comic id.
 * priceMode 1: paid per chapter, 2: paid per book.
 */
public class VComicCreationFh extends BaseBean {

	private Integer comicId;
	private Integer priceMode;

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getPriceMode() {
		return priceMode;
	}

	public void setPriceMode(Integer priceMode) {
		this.priceMode = priceMode;
	}
}
