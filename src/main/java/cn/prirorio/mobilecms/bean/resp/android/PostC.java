/*
 * Maps a Detail record to the single-post payload for Android: id, title, a publish date in a data
 * element, and HTML content that opens with a centered, linked 240-pixel thumbnail followed by the
 * formatted description. initListForDetailList applies initForDetail to each record in order.
 */
package cn.prirorio.mobilecms.bean.resp.android;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class PostC {
	
	Integer id;
	String title;
	String content;
	String date;
	
	@XmlElement(name = "data")
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	
	/***************************** Util *****************************/
	public static List<PostC> initListForDetailList(List<Detail> listdetail) {

		List<PostC> listpost = new ArrayList<PostC>();
		// Null or empty input returns an empty list rather than null.
		if (listdetail == null || listdetail.size() == 0) {
			return listpost;
		}
		for (int i = 0; i < listdetail.size(); i++) {
			PostC post = PostC.initForDetail(listdetail.get(i));
			listpost.add(post);
		}
		return listpost;
	}
	
	public static PostC initForDetail(Detail detail) {
		PostC post = new PostC();
		
		// A null detail yields a PostC with every field null instead of failing.
		if (detail != null) {
			post.setId(detail.getId());
			post.setTitle(detail.getTitle());
			ImageElement image = new ImageElement();		
			// Config paths are set on the caller's Detail before any thumbnail path is read below.
			detail.setContextpath(Config.getMessage("contextpath.interface"));
			detail.setFilepath(Config.getMessage("img.path.detail"));
			
			image.setSrc(detail.getThumbContextPath());
			
			post.setDate(FormatText.getStringDate(detail.getPubTime()));
			// For thumbnail path p, the link targets p and the image loads p_240x240.jpeg, shown
			// at width 240.
			post.setContent(new StringBuilder("<p style=\"text-align:center;\">")
			.append("<a href=\"")
			.append(detail.getThumbContextPath())
			.append("\">")
			.append("<img width=\"240\" src=\"")
			.append(detail.getThumbContextPath() + "_240x240.jpeg")
			.append("\"/>").append("</a>")
			.append("</p>")
			.append(FormatText.getHtmlFormWordpressDataBase(detail.getDesc()))
			.toString());
		}	
		return post;
	}

}
