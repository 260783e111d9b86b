/*
 * Request bean for mag.comment.add on host fh, which adds a comment and returns
 * MagCommentAddResponse. The annotation sets mustlogin, so the call is meant for a logged-in user.
 * It carries the target id and the comment text, and is typed as a transaction API.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentAddResponse;

@ApiMethodField(
		
		method = "mag.comment.add",
		name = "给锋绘杂志增加评论列表",
		intro = "增加评论,需要用户已经登录",
		host = "fh",
		response = MagCommentAddResponse.class
		, mustlogin = true
)
public class MagCommentAdd extends MethodBase implements Method {

	/**
	 * Required id of the item that receives the comment; desc below is the required comment body,
	 * and neither declares a default.
	 */
	@ApiField(
			isMust = true,
			name="mag_id",
			intro = "漫画ID",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			)
	Integer mag_id;
	
	@ApiField(
			isMust = true,
			name="desc",
			intro = "评论内容",
			type = String.class,
			defaultVal = "",
			demo = ""
			) 
	String desc;
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	
}
