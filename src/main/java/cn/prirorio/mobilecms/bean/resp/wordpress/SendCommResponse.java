package cn.prirorio.mobilecms.bean.resp.wordpress;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Reply to sending a comment: root "Com", like each comment in Comms, with the time it was taken
 * as the "data" element, written through JaxbDateSerializer.
 */
@XmlRootElement(name = "Com")
public class SendCommResponse {

	private Date date;

	@XmlElement(name = "data")
	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
