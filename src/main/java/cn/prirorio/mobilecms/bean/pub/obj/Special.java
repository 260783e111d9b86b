/*
 * Maps a special-topic record into its API view through addObjectData. Any VComicSpecial,
 * including subclasses because matching uses isAssignableFrom, has its id, name, banner, kind and
 * publish time copied. Optional plus data then overrides the images and adds intro and link, and
 * FieldFilterUtil trims the result. An Integer input does nothing, and any other type is logged by
 * its simple class name.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicSpecial;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(host = "fh", intro = "专题", name = "专题", imgPath = "special", thumbs = "src:img;src:img2")
public class Special implements Bean, Serializable {
	@ApiField(demo = "5", intro = "id", name = "id")
	private Integer id;
	@ApiField(demo = "小纯洁专题", intro = "名称", name = "title")
	private String title;
	@ApiField(demo = "http://a.jpg", intro = "图片1", name = "img")
	private String img;
	
	@ApiField(demo = "http://b.jpg", intro = "图片2", name = "img2")
	private String img2;
	@ApiField(demo = "专题介绍", intro = "专题介绍", name = "intro")
	private String intro;
	@ApiField(demo="链接地址",intro="链接地址",name="link_url")
	private String linkUrl;
	@ApiField(demo="5",intro="kind",name="kind")
	private Integer kind;
	@ApiField(demo="2012-12-12",intro="发布时间",name="pub_time")
	private Date pubTime;
	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	/**
	 * A null obj throws NullPointerException at getClass() before any branch is chosen.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(VComicSpecial.class.isAssignableFrom(obj.getClass())){
			VComicSpecial special = (VComicSpecial)obj;
			this.id= special.getId();
			this.title=special.getName();
			// Both image fields start from the same banner so they still have a value when plus is
			// absent.
			this.img=special.getBanner();
			this.img2=special.getBanner();
			this.kind = special.getKind();
			this.pubTime=special.getPublishtime();
			// When plus exists, its img and img2 replace the banner copies outright, whatever
			// values plus returns. Without plus, intro and linkUrl stay null.
			if(special.getPlus()!=null){
				this.intro=special.getPlus().getIntro();
				this.linkUrl = special.getPlus().getLinkUrl();
				this.img = special.getPlus().getImg();
				this.img2 = special.getPlus().getImg2();
			}
			// Called after the plus overrides so the filter acts on the final values; the Integer
			// and unsupported branches skip it.
			FieldFilterUtil.filter(this, fields);
		}else if (obj.getClass() == Integer.class) {
			// Integer input is ignored silently
		} else {
			Logger.getLogger(this.getClass().getName()).info(
					"不支持" + obj.getClass().getSimpleName());
		}
	}

	public Integer getKind() {
		return kind;
	}

	public void setKind(Integer kind) {
		this.kind = kind;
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

}
