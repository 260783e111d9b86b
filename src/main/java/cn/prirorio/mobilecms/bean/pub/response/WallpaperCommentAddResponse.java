/*
 * New wallpaper comment's id and creation time for wallpaper.comment.add.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.util.Date;

/**
 * 给壁纸增加评论 (wallpaper.comment.add).
 */
public class WallpaperCommentAddResponse extends ResponseBase {

	/**
	 * A Long id handed over becomes an Integer here, this being the only numeric field; a Date
	 * reaches createtime only if exactly of class Date.
	 */
	@ApiField(name = "id", intro = "新增内容的ID")
	Integer id;

	@ApiField(name = "createtime", intro = "创建时间")
	Date createtime;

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
}
