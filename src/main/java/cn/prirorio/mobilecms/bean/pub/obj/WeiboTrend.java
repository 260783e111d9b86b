/*
 * Copies the id, hot word, description and image of a source-side WeiboTrend, or any subclass of
 * it, into the API bean. The bean is then always passed to FieldFilterUtil.filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

@ApiClassField(name = "微博话题", intro = "微博话题", host = "ktx", imgPath = "ad", thumbs = "trend:img")
public class WeiboTrend implements Bean, Serializable{
	
	@ApiField(name = "id", demo = "123", intro = "用户ID")
	Integer id;
	@ApiField(name = "hotword", demo = "911", intro = "热词")
	String hotword;
	@ApiField(name = "desc", demo = "事情的原因是:....", intro = "描述")
	String desc;
	@ApiField(name = "img", demo = "标题图片地址", intro = "图片地址")
	String img;
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Unlike the exact-class checks in the other beans, isAssignableFrom also accepts
		// subclasses. A null obj throws NullPointerException at getClass.
		if(cn.prirorio.mobilecms.bean.WeiboTrend.class.isAssignableFrom(obj.getClass())) {
			cn.prirorio.mobilecms.bean.WeiboTrend src = (cn.prirorio.mobilecms.bean.WeiboTrend)obj;
			this.id = src.getId();
			this.hotword = src.getHotword();
			this.desc = src.getDesc();
			this.img = src.getImg();
			
		}
		// Sits outside the type check, so an unsupported object still gets filtered, with all
		// fields left null.
		FieldFilterUtil.filter(this, fields);
	}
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
	

	
}
