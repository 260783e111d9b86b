/*
 * Builds the full post body for the WordPress-style page: id, title, a publish date in a data
 * element, and HTML content made of an optional linked thumbnail plus the formatted description.
 * Paths are set on the Detail both through its setters and through Detail.setPathToObjV2 with the
 * widget's description-image setting, before the thumbnail path is read.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.pub.WidgetConfig;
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
		// Null or empty input gives an empty list.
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
		
		// A null detail returns a PostC whose fields are all null.
		if (detail != null) {
			post.setId(detail.getId());
			post.setTitle(detail.getTitle());
			ImageElement image = new ImageElement();		
			detail.setContextpath(Config.getMessage("contextpath.interface"));
			detail.setFilepath(Config.getMessage("img.path.detail"));
			Detail.setPathToObjV2(detail,
					Config.getMessage("contextpath.interface"), Config
							.getMessage("img.path.detail"), new WidgetConfig()
							.getDetailDescImg());
			
			image.setSrc(detail.getThumbContextPath());
			
			post.setDate(FormatText.getStringDate(detail.getPubTime()));

			String imghtml = "";
			
			//如果有img标签，则返回没有img的
			if (detail.getDesc() != null && detail.getDesc().indexOf("<img") == -1) {
				// For thumbnail path p, this yields a centered link to p wrapping a 240-wide img
				// of p, with no size suffix.
				imghtml = new StringBuilder("<p style=\"text-align:center;\">")
				.append("<a href=\"")
				.append(detail.getThumbContextPath())
				.append("\">")
				.append("<img width=\"240\" src=\"")
				.append(detail.getThumbContextPath())
				.append("\"/>").append("</a>")
				.append("</p>")
				
				.toString();
			}
			
			
			// Content is the thumbnail block, or nothing, followed by the formatted description.
			post.setContent(new StringBuilder(imghtml)
			.append(FormatText.getHtmlFormWordpressDataBase(detail.getDesc()))
			.toString());
		}	
		return post;
	}

}
