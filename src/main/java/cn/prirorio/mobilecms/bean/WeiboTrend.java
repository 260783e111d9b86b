/*
 * Data holder for one topic shown by the app: a hot word with a description and an image, a
 * publish flag and an index value. It has only getters and setters. Every field is a nullable
 * wrapper, so an unset publish or index reads back as null rather than false or 0.
 */
package cn.prirorio.mobilecms.bean;

/**
 * 微博话题
 */
public class WeiboTrend extends BaseBean{
	private Integer id;
	private String hotword;	//热词
	private String desc;
	private String img;
	private Boolean publish;
	private Integer index;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getHotword() {
		return hotword;
	}
	public void setHotword(String hotword) {
		this.hotword = hotword;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
}
