/*
 * Root Posts response for a page of a category listing: paging and category values go out as
 * attributes, and the posts as repeated post elements built from the wordpress Post class.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Posts")
public class GetListFromCatResponse {
	/**
	 * These Integer attributes are omitted from the XML when left null, since JAXB skips null
	 * attribute values.
	 */
	Integer startPos;
	Integer number;
	Integer categoryID;
	Integer classID;
	List<Post> listpost;
	
	@XmlAttribute(name = "startPos")
	public Integer getStartPos() {
		return startPos;
	}


	public void setStartPos(Integer startPos) {
		this.startPos = startPos;
	}

	@XmlAttribute(name = "number")
	public Integer getNumber() {
		return number;
	}


	public void setNumber(Integer number) {
		this.number = number;
	}
	
	@XmlAttribute(name = "categoryID")
	public Integer getCategoryID() {
		return categoryID;
	}


	public void setCategoryID(Integer categoryID) {
		this.categoryID = categoryID;
	}

	@XmlAttribute(name = "classID")
	public Integer getClassID() {
		return classID;
	}


	public void setClassID(Integer classID) {
		this.classID = classID;
	}

	
	/**
	 * Each list entry becomes a post element whose text is its img tag.
	 */
	@XmlElements({
		@XmlElement(name = "post", type = Post.class), 
		})
	public List<Post> getListpost() {
		return listpost;
	}


	public void setListpost(List<Post> listpost) {
		this.listpost = listpost;
	}

}
