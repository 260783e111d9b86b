/*
 * Root Page response for one post view, pairing the PostC body as a Post element with its comments
 * as a Comms element holding Com entries.
 */
package cn.prirorio.mobilecms.bean.resp.wordpress;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Page")
public class GetPostResponse {
	PostC post;
	Comms comms;

	@XmlElement(name = "Post")
	public PostC getPost() {
		return post;
	}

	public void setPost(PostC post) {
		this.post = post;
	}


	@XmlElements({
		@XmlElement(name = "Comms", type = Comms.class),
		})
	public Comms getComms() {
		return comms;
	}


	public void setComms(Comms comms) {
		this.comms = comms;
	}

}
