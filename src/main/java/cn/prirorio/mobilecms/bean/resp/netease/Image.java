package cn.prirorio.mobilecms.bean.resp.netease;

import javax.xml.bind.annotation.XmlType;

/**
 * The logo of an RSS channel: the image address, its title and the link it leads to.
 */
@XmlType(propOrder = { "url", "title", "link" })
public class Image {

	String url;
	String title;
	String link;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

}
