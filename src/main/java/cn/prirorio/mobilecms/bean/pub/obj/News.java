/*
 * Maps a cn.prirorio.mobilecms.bean.News to the API form of a rotating picture news item.
 * addObjectData copies the text fields, resolves both image values into paths, then passes itself
 * and the field list to FieldFilterUtil.filter. The class annotation ties the img and img2 fields
 * to the news and news2 thumbnail entries under the news image path.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(name = "图片新闻", intro = "首页轮转图片新闻", host = "all" , imgPath = "news" , thumbs = "news:img;news2:img2")
public class News implements Bean,Serializable {
	@ApiField(name="id",demo="123",intro="新闻ID")
	private Integer id;
	@ApiField(name="title",demo="大新闻",intro="新闻标题")
	String title;
	@ApiField(name="link",demo="http://www.baidu.com",intro="更多详细内容的跳转链接")
	private String link;
	@ApiField(name="img",demo="http://w.jpg",intro="主图地址,形状为横条")
	private String img;
	@ApiField(name="img2",demo="http://w.jpg",intro="内容插图地址,形状为标准")
	private String img2;
	@ApiField(name="desc",demo="新闻详细内容",intro="新闻详细内容")
	private String desc;
	@ApiField(name="pub_time",demo="发布时间",intro="发布时间")
	private Date pubTime;
	
	@ApiField(name="author",demo="作者甲",intro="作者")
	private String author;
	
	
	
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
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
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public Date getPubTime() {
		return pubTime;
	}
	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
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
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(obj.getClass()==cn.prirorio.mobilecms.bean.News.class){
			cn.prirorio.mobilecms.bean.News srcnews = (cn.prirorio.mobilecms.bean.News)obj;
			id = srcnews.getId();
			title = srcnews.getTitle();
			// A value with no slash is treated as a bare file name and gets the directory that
			// FormatText.getPathFromDate derives from the creation time. A value with a slash is
			// used unchanged. For example, "a.jpg" gets the date prefix while "x/a.jpg" does not.
			// A null thumbnail throws NullPointerException here.
			if(srcnews.getThumbHome().indexOf("/")==-1){
				img =  FormatText.getPathFromDate(srcnews.getCreatetime())+ srcnews.getThumbHome();
			}else{
				img = srcnews.getThumbHome();
			}
			// The detail image follows the same rule but is checked on its own, so one image can
			// get the date prefix while the other does not.
			if(srcnews.getThumbDetail().indexOf("/")==-1){
				img2 = FormatText.getPathFromDate(srcnews.getCreatetime())+srcnews.getThumbDetail();
			}else{
				img2 =  srcnews.getThumbDetail();
			}
			link = srcnews.getLink();
			desc = srcnews.getDesc();
			// pub_time comes from the source's getPubBegin value.
			pubTime = srcnews.getPubBegin();
			author = srcnews.getAuthor();
			// Filtering runs only after both image paths are resolved.
			FieldFilterUtil.filter(this, fields);
		}else{
			// Unsupported classes are only logged, so the object keeps whatever values it had
			// before.
			Logger.getLogger(getClass().getName()).info("只支持News对象");
		}
	}
}
