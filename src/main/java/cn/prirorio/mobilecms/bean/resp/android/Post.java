/*
 * Builds the XML list items for an Android post list: each Post becomes one element with id, title
 * and data attributes, and an img tag as its text. initListForDetailList maps Detail records one
 * by one through initForDetail, and initForNews does the same for a News record. Both factories
 * write configured context and file paths onto the source object before reading its thumbnail
 * path, so the caller's object is changed as a side effect.
 */
package cn.prirorio.mobilecms.bean.resp.android;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.util.Config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlValue;

public class Post {

	Integer id;
	String title;
	
	String content;
	String date;
	String value;

	@XmlValue
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	@XmlAttribute(name = "data")
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@XmlTransient
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@XmlAttribute(name = "id")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@XmlAttribute(name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/***************************** Util *****************************/
	public static List<Post> initListForDetailList(List<Detail> listdetail) {

		List<Post> listpost = new ArrayList<Post>();
		// Null or empty input gives a new empty list, never null.
		if (listdetail == null || listdetail.size() == 0) {
			return listpost;
		}
		for (int i = 0; i < listdetail.size(); i++) {
			Post post = Post.initForDetail(listdetail.get(i));
			listpost.add(post);
		}
		return listpost;
	}

	public static Post initForDetail(Detail detail) {
		Post post = new Post();
		
		detail.setContextpath(Config.getMessage("contextpath.interface"));
		detail.setFilepath(Config.getMessage("img.path.detail"));
		post.setId(detail.getId());
		post.setTitle(detail.getTitle());	
		
		ImageElement image = new ImageElement();
		// A thumbnail path of p yields src p_80x60.jpeg and a value of <img src="p_80x60.jpeg"/>.
		image.setSrc(detail.getThumbContextPath() + "_80x60.jpeg");
		post.setValue(new StringBuilder("<img src=\"")
		.append(image.getSrc())
		.append("\"/>").toString());
		
		return post;
	}
	
	
	public static Post initForNews(News news) {
		Post post = new Post();
		
		news.setContextpath(Config.getMessage("contextpath.interface"));
		news.setFilepath(Config.getMessage("img.path.news"));
		
		// News items carry no id, and JAXB leaves out a null attribute.
		post.setId(null);
		post.setTitle(news.getTitle());
		ImageElement image = new ImageElement();
		image.setSrc(news.getContextPathThumbDetail() + "_80x60.jpeg");
		post.setValue(new StringBuilder("<img src=\"")
		.append(image.getSrc())
		.append("\"/>").toString());
		return post;
	}
}
