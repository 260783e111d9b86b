/*
 * Holds one entry of a recommendation slot as boxed fields with getters and setters, extending
 * BaseBean; moduleId groups entries into a slot and position orders them within it. No value is
 * checked or defaulted, so any field may be null.
 */
package cn.prirorio.mobilecms.bean;

/**
 * An entry of a recommendation slot (module). The wallpaper cover ads are module 60.
 */
public class CmsCommends extends BaseBean{
	private Integer id;
	private Integer moduleId;	//推荐位模块
	private String title;
	private String picture;
	private String link;
	/**
	 * position is a plain Integer; this class does not decide whether lower or higher values come
	 * first, nor stop two entries sharing one.
	 */
	private Integer position;	//排序

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getModuleId() {
		return moduleId;
	}
	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer position) {
		this.position = position;
	}
}
