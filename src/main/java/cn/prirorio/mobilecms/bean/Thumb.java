/*
 * Stores the target width and height for one thumbnail key of one app, and whether the picture is
 * cut to fit; the pair appId plus key picks the row.
 */
package cn.prirorio.mobilecms.bean;

/**
 * Thumbnail size of one ThumbKey for one app.
 */
public class Thumb extends BaseBean{
	private Integer id;
	private Integer appId;
	private String key;	//见ThumbKey
	private Integer width;
	private Integer height;
	/**
	 * isCut is a Boolean, so unboxing it in a condition throws NullPointerException when it was
	 * never set; Boolean.TRUE.equals(getIsCut()) reads null as false.
	 */
	private Boolean isCut;	//是否裁剪
	private String title;	//显示名称,不保存

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getAppId() {
		return appId;
	}
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Integer getWidth() {
		return width;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
	public Integer getHeight() {
		return height;
	}
	public void setHeight(Integer height) {
		this.height = height;
	}
	public Boolean getIsCut() {
		return isCut;
	}
	public void setIsCut(Boolean isCut) {
		this.isCut = isCut;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
