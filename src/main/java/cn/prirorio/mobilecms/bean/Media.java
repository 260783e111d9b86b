/*
 * Serializable record of one media file: title, a second count, file name, size, extension, source
 * path and a type code, with its group held both as an id and as an object. Equality and hashing
 * use id alone.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.io.Serializable;
import java.util.Objects;

public class Media implements Serializable{
	/**
	 * Codes for the type field; the class never checks that type holds one of them.
	 */
	static public int TYPE_SOUND=1;
	static public int TYPE_MUSIC=2;
	static public int TYPE_VIDEO=3;
	static public int TYPE_GIF=4;
	
	@ApiField("id")
	Integer id;
	@ApiField("title")
	String title;
	@ApiField("second")
	Integer second;
	@ApiField("fileName")
	String fileName;
	@ApiField("mediaGroupId")
	Integer mediaGroupId;
	@ApiField("size")
	Long size;
	@ApiField("ext")
	String ext;
	@ApiField("fileSrc")
	String fileSrc;
	
	@ApiField("type")
	Integer type;
	
	MediaGroup mediaGroup;
	
	/**
	 * Two Media with the same id are equal whatever their other fields, and two with null ids are
	 * equal too. The argument is cast without a type check, so it must be a non-null Media.
	 */
	@Override
	public boolean equals(Object object) {
		if(Objects.equals(((Media)object).getId(), id)){
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: equal ids give equal hashes, and a null id hashes to 0.
		return Objects.hashCode(id);
	}

	@ApiField("title_pinyin")
	String titlePinyin;
	
	public MediaGroup getMediaGroup() {
		return mediaGroup;
	}

	public void setMediaGroup(MediaGroup mediaGroup) {
		this.mediaGroup = mediaGroup;
	}


	public String getFileSrc() {
		return fileSrc;
	}

	public void setFileSrc(String fileSrc) {
		this.fileSrc = fileSrc;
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


	public Integer getSecond() {
		return second;
	}

	public void setSecond(Integer second) {
		this.second = second;
	}

	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	public Integer getMediaGroupId() {
		return mediaGroupId;
	}

	public void setMediaGroupId(Integer mediaGroupId) {
		this.mediaGroupId = mediaGroupId;
	}


	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTitlePinyin() {
		return titlePinyin;
	}

	public void setTitlePinyin(String titlePinyin) {
		this.titlePinyin = titlePinyin;
	}
}
