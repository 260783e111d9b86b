/*
 * Wraps a list of Comm entries so that each is written as its own Com element.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class Comms {
	List<Comm> listcomm; 

	@XmlElement(name = "Com")
	public List<Comm> getListcomm() {
		return listcomm;
	}

	public void setListcomm(List<Comm> listcomm) {
		this.listcomm = listcomm;
	}
	
	
	
}
