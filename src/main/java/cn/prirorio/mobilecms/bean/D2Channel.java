package cn.prirorio.mobilecms.bean;

/**
 * A channel (app, official site, carrier) where a 2D-code magazine or chapter can be read.
 */
public class D2Channel extends BaseBean{
	/**
	 * Values for isLink: a local channel is installed with the client and always listed; an
	 * unlocal one is listed only where a D2Link points to it, and takes that link's URL.
	 */
	public static final Integer LINK_TYPE_LOCAL=0;
	public static final Integer LINK_TYPE_UNLOCAL=1;

	private Integer id;
	private String title;
	private String intro;
	private String linkUrl;
	private Integer type;	//0:应用 1官方 2运营商
	private String icon;
	private Integer isLink;	//LINK_TYPE_*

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
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public Integer getIsLink() {
		return isLink;
	}
	public void setIsLink(Integer isLink) {
		this.isLink = isLink;
	}
}
