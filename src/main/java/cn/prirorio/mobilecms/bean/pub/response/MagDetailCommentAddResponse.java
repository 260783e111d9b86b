/*
 * Returns the id and creation time of a newly posted article comment; both stay null until set.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;

import java.util.Date;

/**
 * 发表文章评论 (mag.detail.comment.add).
 */
public class MagDetailCommentAddResponse extends ResponseBase {

	@ApiField(name = "id", intro = "新增内容的ID")
	Integer id;

	/**
	 * The Date is stored and handed back as the same mutable object.
	 */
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
