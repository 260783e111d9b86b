/*
 * Builds an API-facing media record from a cn.prirorio.mobilecms.bean.Media source. addObjectData
 * copies the source's fields, turns the stored file name into a full path, and then hands itself
 * and the requested field list to FieldFilterUtil.filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "多媒体文件", intro = "多媒体文件,比如视频,音频文件.", host = "all")
public class Media  implements Bean,Serializable{
	@ApiField(name="id",demo="12",intro="ID")
	private Integer id;
	@ApiField(name="title",demo="中国风音乐",intro="音乐主题")
	private String title;
	@ApiField(name="size",demo="123412",intro="文件大小-字节")
	private Long size;
	@ApiField(name="file_name",demo="http://awef.mp3",intro="文件路径")
	private String fileName;
	@ApiField(name="type",demo="1",intro="1:sound 2:music 3:video 4:gif")
	private Integer type;



	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The class must match exactly, so a subclass of the source bean goes to the logging
		// branch and leaves every field unset. A null obj throws NullPointerException here.
		if(obj.getClass()==cn.prirorio.mobilecms.bean.Media.class){
			cn.prirorio.mobilecms.bean.Media objc = (cn.prirorio.mobilecms.bean.Media)obj;
			id = objc.getId();
			title = objc.getTitle();
			size = objc.getSize();
			// gif使用图片路径,其他类型使用多媒体路径
			if(objc.getType()!=null&&objc.getType()==4){
				// The three parts are joined directly, with no separator added between the context
				// path, the directory key's value and the file name.
				fileName = Config.getMessage("contextpath.interface") + Config.getMessage("img.path.gif") + objc.getFileName();
			}else{
				fileName = Config.getMessage("contextpath.interface") + Config.getMessage("media.path") + objc.getFileName();
			}
			type = objc.getType();
			// Called last, so the filter sees every field already filled, including the finished
			// path.
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持Media对象");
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

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	
}
