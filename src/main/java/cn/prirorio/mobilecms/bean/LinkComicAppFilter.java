/*
 * Ties one comic to one app through comicId and appId, with type saying what the tie means.
 */
package cn.prirorio.mobilecms.bean;

/**
 * Hides a comic in one app (type 1).
 */
public class LinkComicAppFilter extends BaseBean{
	private Integer id;
	/**
	 * Only the value 1 is described, meaning the comic is hidden in that app; the class does not
	 * limit type to that value.
	 */
	private Integer type;	//1:在程序中屏蔽
	private Integer comicId;
	private Integer appId;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getAppId() {
		return appId;
	}
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
}
