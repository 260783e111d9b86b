/*
 * Copies id, title and key from the switcher entity of the same simple name into this API view,
 * then lets FieldFilterUtil trim it to the requested fields.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * 切换效果
 * 
 */
@ApiClassField(host = "all", intro = "两个分镜头切换的效果", name = "切换效果")
public class Switcher implements Bean, Serializable {
	@ApiField(demo = "12", intro = "ID", name = "id") 
	private Integer id;
	@ApiField(demo = "从左到右", intro = "分镜头的名字,正式使用时可以不用选择输出", name = "title") 
	private String title;
	@ApiField(demo = "show", intro = "特效的关键词", name = "key") 
	private String key;
	

	/**
	 * Only the exact entity class is accepted. Any other type, including a subclass, is logged at
	 * info level and leaves all three fields unchanged, and a null obj throws
	 * NullPointerException.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Switcher.class) {
			cn.prirorio.mobilecms.bean.Switcher objc = (cn.prirorio.mobilecms.bean.Switcher) obj;
			this.id = objc.getId();
			this.title=objc.getTitle();
			this.key=objc.getKey();
			// Filtering runs only after all three values are copied.
			FieldFilterUtil.filter(this, fields);
		} else {
			Logger.getLogger(this.getClass().getName()).info("只支持switcher对象");
		}
	}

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
