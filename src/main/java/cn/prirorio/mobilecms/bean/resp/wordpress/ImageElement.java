package cn.prirorio.mobilecms.bean.resp.wordpress;

/**
 * An image by its address, used by Post and PostC to build their img markup.
 */
public class ImageElement {

	String src;

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
