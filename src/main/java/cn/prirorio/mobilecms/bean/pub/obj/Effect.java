/*
 * Maps an internal Effect bean onto the public effect view with id, title and key, then passes the
 * result with the fields string to FieldFilterUtil.filter. The view is filled only through
 * addObjectData or the plain setters.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "特效", host = "all", intro = "特殊效果,比如抖动,摇晃.可以定义关键字.特效场景中会带有id,通过id可以参照特效内容知道是什么效果.")
public class Effect implements Bean, Serializable {
	@ApiField(name = "id", demo = "12", intro = "ID")
	private Integer id;
	@ApiField(name = "title", demo = "抖动", intro = "特效的名字,正式使用时可以不用选择输出")
	private String title;
	@ApiField(name = "key", demo = "show", intro = "特效的关键词")
	private String key;

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Only the exact internal Effect class is copied, and a null obj throws
		// NullPointerException here.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Effect.class) {
			cn.prirorio.mobilecms.bean.Effect objc = (cn.prirorio.mobilecms.bean.Effect) obj;
			this.id = objc.getId();
			this.title = objc.getTitle();
			this.key = objc.getKey();
			FieldFilterUtil.filter(this, fields);
		} else {
			// Other types are logged and ignored, leaving id, title and key as they were and
			// skipping the filter.
			Logger.getLogger(getClass().getName()).info("只支持Comment对象");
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
