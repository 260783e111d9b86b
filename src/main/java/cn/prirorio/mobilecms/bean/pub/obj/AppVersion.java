/*
 * Copies a Version entity into an API-facing bean whose fields carry @ApiField names and sample
 * values, then passes the filled bean to FieldFilterUtil together with the caller's fields string.
 * Callers create the bean and call addObjectData before reading its getters. Only an object whose
 * runtime class is exactly Version is copied. Any other object is just logged, and the bean keeps
 * whatever values it already held.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "应用版本",intro="应用版本",host="all")
public class AppVersion  implements  Bean,Serializable{
	private static final long serialVersionUID = 8494172627358191019L;
	@ApiField(name = "id", demo = "123", intro = "应用版本ID")
	private Integer id; 
	
	@ApiField(name = "title", demo = "just do it", intro = "标题")
	String title;

	@ApiField(name = "desc", demo = "更新内容包含", intro = "版本描述")
	String desc;
	
	@ApiField(name = "url", demo = "http://afwe.com", intro = "下载地址")
	String url;
	
	@ApiField(name = "url_other", demo = "http://appstore.com/zxxx", intro = "其他外部下载地址")
	String urlOther;

	@ApiField(name = "size", demo = "123412", intro = "文件大小")
	Long size;
	
	@ApiField(name = "code", demo = "100", intro = "版本标记")
	String code;

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Exact class comparison, so a subclass of Version is rejected and goes to the log branch,
		// and a null obj throws NullPointerException here.
		if(obj.getClass()==Version.class){			
			Version entity=(Version)obj;
			this.id=entity.getId();
			this.title=entity.getName();
			this.desc=entity.getDesc();
			// url is set only when a file name exists, otherwise it keeps its earlier value, which
			// is null for a new bean.
			if(entity.getFileName()!=null){
				this.url=entity.getFileContextPath();
			}
			this.size=entity.getFileSize();
			this.urlOther=entity.getFileUrlOther();
			this.code = entity.getVersionCode();

			// Filtering runs only after every field is copied, so the fields selection is applied
			// to the fully populated bean.
			FieldFilterUtil.filter(this, fields);
		}else{
			// Nothing is copied or filtered here, and the bean is left unchanged.
			Logger.getLogger(this.getClass().getName()).info("只支持Version对象");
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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getUrlOther() {
		return urlOther;
	}

	public void setUrlOther(String urlOther) {
		this.urlOther = urlOther;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
