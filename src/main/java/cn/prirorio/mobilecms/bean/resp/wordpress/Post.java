/*
 * Builds the post elements for the WordPress-style category listing, each carrying id, title and
 * data attributes with an img tag as its text. initForDetail sets image paths through
 * Detail.setPathToObjV2 with the configured detail icon and uses the thumbnail path as is.
 * initForNews still appends the _80x60.jpeg suffix to the news thumbnail.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.News;
import cn.prirorio.mobilecms.bean.pub.WidgetConfig;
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
		// Null or empty input returns a fresh empty list.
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
		
		
		// Path settings use the widget's detail icon, and this runs before any field is read.
		Detail.setPathToObjV2(detail,
				Config.getMessage("contextpath.interface"), Config
						.getMessage("img.path.detail"), new WidgetConfig()
						.getDetailIcon());
		
		// For a null detail, the returned Post has all fields null.
		if (detail != null) {
			post.setId(detail.getId());
			post.setTitle(detail.getTitle());
			ImageElement image = new ImageElement();
			image.setSrc(detail.getThumbContextPath());
			// Thumbnail path p gives the value <img src="p"/>, with no size suffix added.
			post.setValue(new StringBuilder("<img src=\"")
			.append(image.getSrc())
			.append("\"/>").toString());
		}
		
		return post;
	}
	
	
	public static Post initForNews(News news) {
		Post post = new Post();
		
		news.setContextpath(Config.getMessage("contextpath.interface"));
		news.setFilepath(Config.getMessage("img.path.news"));
		
		// News posts have no id, so the id attribute is left out of the XML.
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
