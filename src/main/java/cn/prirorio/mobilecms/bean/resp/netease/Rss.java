package cn.prirorio.mobilecms.bean.resp.netease;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An RSS 2.0 feed, marshalled by JAXB as <rss version="2.0"><channel>...</channel></rss>. The
 * channel exists from the start, so callers fill it through getChannel.
 */
@XmlRootElement(name = "rss")
public class Rss {

	@XmlAttribute(name = "version")
	String version = "2.0";

	Channel channel = new Channel();

	@XmlElement(name = "channel")
	public Channel getChannel() {
		return channel;
	}

}
