package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

/**
 * A frame effect, such as shaking. key is the word clients act on.
 */
public class Effect extends BaseBean{
	@ApiField("id")
	private Integer id;
	@ApiField("title")
	private String title;
	@ApiField("key")
	private String key;	//客户端识别的特效关键字

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
