/*
 * Represents a record for API output with title, intro, release and creation times, vol and
 * vol_total numbers, year, cover and view count. addObjectData copies all ten values from the
 * internal D2Mag bean of the same simple name, then calls FieldFilterUtil.filter with the fields
 * string. Apart from that, only the plain getters and setters read or change the values.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(name = "二维码整本", host = "all", intro = "二维码整本", thumbs={"d2mag:cover"},imgPath={"2d"})
public class D2Mag implements Bean, Serializable {

	@ApiField(name = "id", demo = "12", intro = "ID")
	Integer id;

	@ApiField(name = "title", demo = "12", intro = "标题")
	String title;

	@ApiField(name = "intro", demo = "12", intro = "简介")
	String intro;

	@ApiField(name = "release_time", demo = "2012-12-12", intro = "发行时间")
	Date releaseTime;

	@ApiField(name = "vol", demo = "12", intro = "当年刊号")
	Integer vol;

	@ApiField(name = "vol_total", demo = "12", intro = "总刊号")
	Integer volTotal;

	@ApiField(name = "year", demo = "2012", intro = "年份")
	Integer year;

	@ApiField(name = "cover", demo = "http://awef.jpg", intro = "封面")
	String cover;

	@ApiField(name = "createtime", demo = "2012-12-12 12:12:12", intro = "创建时间")
	Date createtime;
	
	// view_count is not derived here; it is copied as-is from the source bean.
	@ApiField(name = "view_count", demo = "12", intro = "浏览次数")
	Integer viewCount;



	public Integer getViewCount() {
		return viewCount;
	}

	public void setViewCount(Integer viewCount) {
		this.viewCount = viewCount;
	}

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

	// Dispatch uses exact class equality, so only the internal D2Mag itself is accepted. Anything
	// else returns without logging or filtering, and a null obj throws NullPointerException.
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.D2Mag.class) {
			// The cast cannot fail here because the class check above matched exactly.
			cn.prirorio.mobilecms.bean.D2Mag objc = (cn.prirorio.mobilecms.bean.D2Mag) obj;
			this.id = objc.getId();
			this.createtime = objc.getCreatetime();
			this.intro = objc.getIntro();
			this.releaseTime = objc.getReleaseTime();
			this.title = objc.getTitle();
			this.viewCount = objc.getViewCount();
			this.vol = objc.getVol();
			this.volTotal = objc.getVolTotal();
			this.year = objc.getYear();
			this.cover = objc.getCover();
			// This runs only after all ten fields are set, so filtering applies to a fully
			// populated object.
			FieldFilterUtil.filter(this, fields);
		}
	}

}
