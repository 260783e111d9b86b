/*
 * Converts a VComicWallpaper into the API wallpaper bean. It copies the text fields and counters
 * and builds the four image paths under a two-level directory derived from the md5 of the id. Both
 * pad entries point at the pad image and both phone entries at the phone image, so each full-size
 * and small variant carries the same path. The bean is then passed to FieldFilterUtil.filter; any
 * other source class is logged and leaves the bean empty.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicWallpaper;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "壁纸", intro = "手机壁纸", host = "fh", imgPath = "wallpaper", thumbs = "src:pad;coolthumb:padT;src:phone;coolthumb:phoneT")
public class Wallpaper implements Bean, Serializable {

	@ApiField(name = "id", demo = "12", intro = "ID")
	Integer id;
	
	@ApiField(name = "title", demo = "标题", intro = "标题")
	String title;
	
	@ApiField(name = "tags", demo = "标签", intro = "标签")
	String tags;
	
	@ApiField(name = "description", demo = "描述内容这是一个神奇的图片", intro = "描述")
	String description;
	
	/**
	 * Holds the source's publish time as an Integer copied unchanged; it is not converted to a
	 * date here.
	 */
	@ApiField(name = "publishTime", demo = "2012-02-02 12:12:12", intro = "发布时间")
	Integer publishTime;
	
	/**
	 * Set to 0 on every conversion, as no comment count is read from the source.
	 */
	@ApiField(name = "comment", demo = "12", intro = "评论次数")
	Integer comment;
	
	@ApiField(name = "download", demo = "12", intro = "下载次数")
	Integer download;
	
	@ApiField(name = "pad", demo = "http://", intro = "pad大图")
	String pad;
	
	@ApiField(name = "pad_t", demo = "http://", intro = "pad小图")
	String padT;

	@ApiField(name = "phone", demo = "http://", intro = "手机大图")
	String phone;

	@ApiField(name = "phone_t", demo = "http://", intro = "手机小图")
	String phoneT;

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

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(Integer publishTime) {
		this.publishTime = publishTime;
	}

	public Integer getDownload() {
		return download;
	}

	public void setDownload(Integer download) {
		this.download = download;
	}

	public String getPad() {
		return pad;
	}

	public void setPad(String pad) {
		this.pad = pad;
	}

	public String getPadT() {
		return padT;
	}

	public void setPadT(String padT) {
		this.padT = padT;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneT() {
		return phoneT;
	}

	public void setPhoneT(String phoneT) {
		this.phoneT = phoneT;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		
		// Exact class match, so a subclass of VComicWallpaper falls into the logging branch.
		if(obj.getClass() == VComicWallpaper.class) {
			VComicWallpaper objc = (VComicWallpaper) obj;
			this.id = objc.getId();
			this.title = objc.getTitle();
			this.tags = objc.getTags();
			this.description = objc.getDescription();
			this.publishTime = objc.getPublishTime();
			this.download = objc.getDownload();
			
			// image path is derived from the md5 of the id: "ab/cd/"
			String md5id = FormatText.Md5(this.id + "");
			String md5path = md5id.substring(0, 2) + "/" + md5id.substring(2, 4) + "/";
			this.pad = md5path + objc.getPad1();
			this.padT = md5path + objc.getPad1();
			this.comment = 0;
			this.phone = md5path + objc.getPhone1();
			this.phoneT = md5path + objc.getPhone1();
			
			
			// Filtering comes last so it applies to the fully populated bean, including the
			// constant comment count.
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName()).info("不支持对象" + obj.getClass());
		}
		
	}

	public Integer getComment() {
		return comment;
	}

	public void setComment(Integer comment) {
		this.comment = comment;
	}



}
