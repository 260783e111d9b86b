/*
 * Builds the public comment view from one of two inputs: a content Comment bean, or an array
 * pairing a comic comment with its comic user. It copies id, time, text and author name, then
 * passes itself and the fields string to FieldFilterUtil.filter. Callers make an empty instance
 * and call addObjectData; unsupported inputs are only logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicComment;
import cn.prirorio.mobilecms.bean.VComicCommentFh;
import cn.prirorio.mobilecms.bean.VComicUser;
import cn.prirorio.mobilecms.bean.VComicUserFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(name = "评论", host = "all", intro = "对内容的评论")
public class Comment implements Bean, Serializable {

	@ApiField(name = "id", demo = "12", intro = "ID")
	private Integer id;

	@ApiField(name = "createtime", demo = "2011-11-11 00:00:01", intro = "创建时间")
	private Date createtime;

	@ApiField(name = "username", demo = "user1", intro = "用户名")
	private String username;
	
	@ApiField(name = "desc", demo = "不错", intro = "评论内容")
	private String desc;



	/**
	 * The branch is picked by the runtime class of obj, so a null obj throws NullPointerException
	 * before any check.
	 */
	@Override
	public <T> void addObjectData(T obj,String fields) {
		// This is an exact class comparison, so a subclass of the content Comment bean falls
		// through to the logging branch.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Comment.class) {
			cn.prirorio.mobilecms.bean.Comment objc = (cn.prirorio.mobilecms.bean.Comment) obj;
			this.id = objc.getId();
			this.createtime = objc.getCreatetime();
			this.desc=objc.getDesc();
			this.username = objc.getUsername();
			FieldFilterUtil.filter(this, fields);
		}
		//cms评论
		else if(obj.getClass()==Object[].class){
			// Element 0 may be a subclass of the comment type, but element 1 is cast without a
			// check and must be the matching user type; an empty array throws
			// ArrayIndexOutOfBoundsException.
			if(VComicComment.class.isAssignableFrom(((Object[]) obj)[0].getClass())){
				VComicComment objc = (VComicComment) ((Object[]) obj)[0];
				VComicUser user =(VComicUser) ((Object[]) obj)[1];
				this.id=objc.getId();
				// The stored time is in seconds, and the long literal keeps the multiplication in
				// long arithmetic, so 1320969601 becomes 1320969601000 milliseconds.
				this.createtime=new Date(objc.getCreateTime()*1000l);
				this.desc=objc.getContent();
				this.username=user.getUsername();				
			}else 	if(VComicCommentFh.class.isAssignableFrom(((Object[]) obj)[0].getClass())){
				VComicCommentFh objc = (VComicCommentFh) ((Object[]) obj)[0];
				VComicUserFh user =(VComicUserFh) ((Object[]) obj)[1];
				this.id=objc.getId();
				this.createtime=new Date(objc.getCreateTime()*1000l);
				this.desc=objc.getContent();
				this.username=user.getUsername();				
			}
			// This runs even when element 0 matched neither comment type, so the filter then sees
			// unchanged fields.
			FieldFilterUtil.filter(this, fields);
		}
		else {
			Logger.getLogger(getClass().getName()).info("不支持对象"+obj.getClass());
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
