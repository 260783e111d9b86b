/*
 * Minimal JAXB sample that marshals as a test element, with id as an attribute and the public
 * value field as its text.
 */
package cn.prirorio.mobilecms.bean.resp.android;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlRootElement(name = "test")
public class TestB {
	private Integer id;
	 
	 @XmlValue
	 public String value;
	 
	public Integer getId() {
		return id;
	}
	
	 @XmlAttribute
	public void setId(Integer id) {
		this.id = id;
	}
	
}
