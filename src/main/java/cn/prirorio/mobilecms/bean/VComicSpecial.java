/*
 * Data holder for a special. Its back office settings object is attached afterwards through
 * setPlus, so it carries no VComicSpecialPlus until that call.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A special (topic grouping comics). Its back office settings are in VComicSpecialPlus, with the same id.
 */
public class VComicSpecial extends BaseBean {

	private Integer id;
	private String name;
	private String banner;
	private Integer kind;
	/**
	 * publishtime is a java.util.Date, unlike the Integer seconds-since-1970 times of the
	 * second-database beans, so the two kinds must be converted before they are compared.
	 */
	private Date publishtime;
	private Integer status;
	/** Attached by the services. */
	private VComicSpecialPlus plus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public Integer getKind() {
		return kind;
	}

	public void setKind(Integer kind) {
		this.kind = kind;
	}

	public Date getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(Date publishtime) {
		this.publishtime = publishtime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Returns whatever setPlus stored, or null if nothing was attached. Callers must check it
	 * before reading getPublish or any other setting.
	 */
	public VComicSpecialPlus getPlus() {
		return plus;
	}

	public void setPlus(VComicSpecialPlus plus) {
		this.plus = plus;
	}
}
