package cn.prirorio.mobilecms.bean.resp.netease;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The channel of an RSS feed: title, link, description, the logo image, then one "item" element
 * per entry, in the order RSS 2.0 lists them. The item list starts empty.
 */
@XmlType(propOrder = { "title", "link", "description", "image", "items" })
public class Channel {

	String title;
	String link;
	String description;
	Image image;
	List<Item> items = new ArrayList<Item>();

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

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	@XmlElement(name = "item")
	public List<Item> getItems() {
		return items;
	}

}
