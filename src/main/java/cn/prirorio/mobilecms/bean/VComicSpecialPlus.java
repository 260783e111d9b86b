/*
 * Holds the back office settings for one special, linked by specialId to VComicSpecial.id. The two
 * are separate objects, and this one is joined to its special through VComicSpecial.setPlus.
 */
package cn.prirorio.mobilecms.bean;

/**
 * Back office settings of a special: images, link, intro and publish flag. Keyed by the special id.
 */
public class VComicSpecialPlus extends BaseBean {

	private Integer specialId;
	private Integer index;
	/**
	 * publish is a Boolean with three states: true, false, and null when never set. A check such
	 * as Boolean.TRUE.equals(getPublish()) treats null as not published.
	 */
	private Boolean publish;
	private String intro;
	/**
	 * linkName and linkUrl are set independently, so one may be null while the other is filled.
	 */
	private String linkName;
	private String linkUrl;
	/**
	 * img and img2 are two separate image names. Nothing in this class keeps them in step.
	 */
	private String img;
	private String img2;

	public Integer getSpecialId() {
		return specialId;
	}

	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Boolean getPublish() {
		return publish;
	}

	public void setPublish(Boolean publish) {
		this.publish = publish;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}
}
