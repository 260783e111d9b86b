/*
 * Wraps a cn.prirorio.mobilecms.bean.Message for API output. addObjectData copies the id, title,
 * description, publish time, type and the comic and special ids from the source, then passes
 * itself and the caller's field list to FieldFilterUtil.filter. The static constants name the type
 * codes 1 to 6 that are listed on the type field. None of the code shown here reads them.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(name = "消息", intro = "消息盒子和信息推送中的消息", host = "all" )
public class Message implements Bean,Serializable{
	
	/**
	 * Each value matches one code listed in the type field's intro, and the six values are
	 * distinct.
	 */
	public static Integer TYPE_APP_UPDATE = 1; //软件更新
	public static Integer TYPE_MAG_UPDATE = 2; //杂志更新
	public static Integer TYPE_COMIC_UPDATE= 3; //漫画更新
	public static Integer TYPE_MESSAGE_UPDATE = 4; //消息更新
	public static Integer TYPE_NEWS_UPDATE = 5; //新闻更新
	public static Integer TYPE_SPECIAL_UPDATE = 6; //专题更新
	
	@ApiField(name="id",demo="123",intro = "消息编号ID")
	private Integer id;
	@ApiField(name="title",demo="标题",intro = "消息的标题")
	String title;
	@ApiField(name="pub_time",demo="2012-01-01 00:00:00",intro = "发布时间")
	private Date pubTime;
	@ApiField(name="desc",demo="内容",intro = "内容")
	private String desc;
	@ApiField(name="type",demo="1",intro = "内容更新类型id,1:软件更新2:杂志更新 3:漫画更新 4:消息更新 5:新闻更新 6:专题更新")
	private Integer type;
	
	@ApiField(name = "comic_id", demo = "1",intro="当类型为漫画更新的时候输出漫画id")
	private Integer comicId;
	@ApiField(name = "special_id", demo = "1",intro="专题id")
	private Integer specialId;
	
	
	
	
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getSpecialId() {
		return specialId;
	}
	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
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
	public Date getPubTime() {
		return pubTime;
	}
	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Only the exact source class is accepted. Any other class, including a subclass, is only
		// logged and leaves the fields as they were. A null obj throws NullPointerException.
		if(obj.getClass()==cn.prirorio.mobilecms.bean.Message.class){
			cn.prirorio.mobilecms.bean.Message smsg = (cn.prirorio.mobilecms.bean.Message)obj;
			id = smsg.getId();
			title = smsg.getTitle();
			desc = smsg.getDesc();
			// The output pub_time is filled from the source's getPubBegin value.
			pubTime = smsg.getPubBegin();
			type = smsg.getType();
			// comicId and specialId are copied whatever the type is, so they carry whatever the
			// source holds, even for types they do not describe.
			comicId = smsg.getComicId();
			specialId = smsg.getSpecialId();
			// Runs after all seven fields are set, so the filter works on the complete object.
			FieldFilterUtil.filter(this, fields);
		}else{
			Logger.getLogger(getClass().getName()).info("只支持Message对象");
		}
	}
}
