/*
 * Describes one transition effect by id, display title and the key word that selects it; all three
 * are null until set.
 */
package cn.prirorio.mobilecms.bean;

/**
 * 切换效果: the transition between two frames.
 */
public class Switcher extends BaseBean{
	private Integer id;
	private String title;
	private String key;	//特效关键词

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
