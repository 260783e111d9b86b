/*
 * Copies the id, comic id and platform id of the bean-layer ComicPackage into this API-facing
 * object of the same simple name, then hands it with the requested field list to
 * FieldFilterUtil.filter.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;

@ApiClassField(name="漫画包",intro="漫画包",host="fh")
public class ComicPackage implements Bean,Serializable {

	/**
	 * Declared explicitly so the serialized form's version does not depend on a computed default.
	 */
	private static final long serialVersionUID = 7847220324122744743L;

    @ApiField(name="id",demo="1",intro="包编号")
    private Integer id;
    @ApiField(name="comic_id",demo="",intro="漫画编号")
    private Integer comicId;
    @ApiField(name="platform_id",demo="",intro="平台编号")
    private Integer platformId;
    
    @Override
	public <T> void addObjectData(T obj, String fields) {
		// Written fully qualified because the simple name means this class. Any source other than
		// that exact class is ignored without logging, leaving the fields as they were.
		if(obj.getClass()==cn.prirorio.mobilecms.bean.ComicPackage.class){
			cn.prirorio.mobilecms.bean.ComicPackage pkg=(cn.prirorio.mobilecms.bean.ComicPackage)obj;
		 this.id=pkg.getId();
		 this.comicId=pkg.getComicId();
		 this.platformId=pkg.getPlatformId();
		 FieldFilterUtil.filter(this, fields);
		}
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getPlatformId() {
		return platformId;
	}
	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}
	
	
}
