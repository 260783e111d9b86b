/*
 * Root Categorys response for the category listing; each Tag in the list is written as one
 * Category element, with Tag mapped by JAXB.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Categorys")
public class GetCategorysResponse {
	List<Tag> listtag;

	@XmlElements({
	@XmlElement(name = "Category", type = Tag.class),
	})
	public List<Tag> getListtag() {
		return listtag;
	}

	public void setListtag(List<Tag> listtag) {
		this.listtag = listtag;
	}
	
	
	
}
