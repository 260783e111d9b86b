/*
 * Holds one chapter of a 2D-code magazine as boxed fields with getters and setters, extending
 * BaseBean; magId links it to its magazine and isDel marks it deleted. No field is defaulted, so
 * every value, viewCount included, is null until set.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A chapter of a 2D-code magazine. Deleting only sets isDel to 1.
 */
public class D2Chapter extends BaseBean{
	private Integer id;
	private Integer magId;
	private String title;
	private String intro;
	private String img;
	private Date createtime;
	private Integer viewCount;
	/**
	 * isDel can be null, 0 or 1; a check such as isDel == 1 unboxes and throws
	 * NullPointerException on null, while Integer.valueOf(1).equals(isDel) does not.
	 */
	private Integer isDel;	//1:已删除

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMagId() {
		return magId;
	}
	public void setMagId(Integer magId) {
		this.magId = magId;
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
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Integer getViewCount() {
		return viewCount;
	}
	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}
	public Integer getIsDel() {
		return isDel;
	}
	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}
}
