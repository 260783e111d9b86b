package cn.prirorio.mobilecms.bean.resp.netease;

import cn.prirorio.mobilecms.bean.resp.wordpress.JaxbDateSerializer;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One entry of an RSS feed. The description is HTML, which JAXB escapes as text; pubDate is
 * written in GMT through JaxbDateSerializer, e.g. "Mon, 2 Jan 2012 08:00:00 GMT".
 */
@XmlType(propOrder = { "title", "link", "description", "author", "pubDate" })
public class Item {

	String title;
	String link;
	String description;
	String author;
	Date pubDate;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

}
