/*
 * Holds the data of one magazine issue: its text, release date, issue numbers, cover, counters and
 * delete mark. Beyond what BaseBean brings, it has only plain getters and setters, so every rule
 * about these values lives in the code that fills and reads them.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A 2D-code magazine issue. Deleting only sets isDel to 1.
 */
public class D2Mag extends BaseBean{
	private Integer id;
	private String title;
	private String intro;
	private Date releaseTime;
	/**
	 * vol is numbered within year, while volTotal keeps one count across all issues; neither is
	 * computed from the other here, so both must be set.
	 */
	private Integer vol;	//当年刊号
	private Integer volTotal;	//总刊号
	private Integer year;
	private String cover;
	private Date createtime;
	private Integer viewCount;
	/**
	 * Boxed Integer that may be null as well as 0 or 1; unboxing a null, as in isDel == 1, throws
	 * NullPointerException.
	 */
	private Integer isDel;	//1:已删除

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
	public Date getReleaseTime() {
		return releaseTime;
	}
	public void setReleaseTime(Date releaseTime) {
		this.releaseTime = releaseTime;
	}
	public Integer getVol() {
		return vol;
	}
	public void setVol(Integer vol) {
		this.vol = vol;
	}
	public Integer getVolTotal() {
		return volTotal;
	}
	public void setVolTotal(Integer volTotal) {
		this.volTotal = volTotal;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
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
