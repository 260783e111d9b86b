/*
 * Holds the public view of a chapter: id, title, mag_id, intro, image, creation time and view
 * count. addObjectData copies these from the internal D2Chapter bean of the same simple name, then
 * gives the instance and the fields string to FieldFilterUtil.filter. The setters let callers fill
 * it by hand instead.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(name = "二维码章节", host = "all", intro = "二维码章节", thumbs={"d2chapter:img"}, imgPath = "2d")
public class D2Chapter implements Bean, Serializable {
	@ApiField(name = "id", demo = "12", intro = "ID")
	Integer id;

	@ApiField(name = "title", demo = "12", intro = "标题")
	String title;

	// It is listed as mag_id in the API annotation, and its value is copied straight from the
	// internal bean's getMagId.
	@ApiField(name = "mag_id", demo = "12", intro = "mag_id")
	Integer magId;

	@ApiField(name = "intro", demo = "简介", intro = "简介")
	String intro;

	@ApiField(name = "img", demo = "http://aaa.jpg", intro = "图片")
	String img;

	@ApiField(name = "createtime", demo = "2012-12-12 12:12:12", intro = "创建时间")
	Date createtime;

	@ApiField(name = "view_count", demo = "12", intro = "浏览次数")
	Integer viewCount;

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

	public Integer getMagId() {
		return magId;
	}

	public void setMagId(Integer magId) {
		this.magId = magId;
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

	@Override
	public <T> void addObjectData(T obj, String fields) {

		// Matching is by exact runtime class, so subclasses and other types leave every field
		// untouched and silently skip the filter; a null obj throws NullPointerException.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.D2Chapter.class) {
			cn.prirorio.mobilecms.bean.D2Chapter objc = (cn.prirorio.mobilecms.bean.D2Chapter) obj;
			this.id = objc.getId();
			this.createtime = objc.getCreatetime();
			this.intro=objc.getIntro();
			this.img=objc.getImg();
			this.magId=objc.getMagId();
			this.title=objc.getTitle();
			this.viewCount=objc.getViewCount();
			// This runs last so the filter works on all seven copied values.
			FieldFilterUtil.filter(this, fields);
		}
	}

}
