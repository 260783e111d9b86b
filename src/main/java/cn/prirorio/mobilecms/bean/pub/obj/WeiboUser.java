/*
 * Copies only the id of a source-side WeiboUser, or a subclass of it, into the API bean, then
 * always applies FieldFilterUtil.filter with the caller's fields string.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

@ApiClassField(name = "微博编辑", intro = "微博编辑", host = "ktx")
public class WeiboUser implements Bean, Serializable{
	
	@ApiField(name = "id", demo = "123", intro = "用户ID")
	Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		if(cn.prirorio.mobilecms.bean.WeiboUser.class.isAssignableFrom(obj.getClass())) {
			cn.prirorio.mobilecms.bean.WeiboUser src = (cn.prirorio.mobilecms.bean.WeiboUser)obj;
			this.id = src.getId();
			
		}
		// Runs even when the type check fails, filtering a bean whose id is null.
		FieldFilterUtil.filter(this, fields);
	}
	
	
	
}
