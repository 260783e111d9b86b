package cn.prirorio.mobilecms.bean.pub;

/**
 * Size of a thumbnail: width and height in pixels, and cut 1 to crop the image to exactly that
 * size or 0 to scale it to fit inside. Width and height both null mean the source image.
 */
public class Size {
	private Integer width;
	private Integer height;
	private Integer cut;

	public Size(Integer width, Integer height, Integer cut) {
		this.width = width;
		this.height = height;
		this.cut = cut;
	}

	public Integer getWidth() {
		return width;
	}

	public Integer getHeight() {
		return height;
	}

	public Integer getCut() {
		return cut;
	}
}
