/*
 * Request bean for the visual.comment.add API method, which adds a comment to a visual item; the
 * class annotation requires a logged-in caller and names VisualCommentAddResponse as the reply
 * type. Both parameters are marked mandatory and are held as plain fields with getters and
 * setters.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.VisualCommentAddResponse;

@ApiMethodField(response = VisualCommentAddResponse.class, method = "visual.comment.add", name = "给视觉/酷图加评论", intro = "增加评论,需要用户已经登录", host = "all",mustlogin=true)
public class VisualCommentAdd extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		// Returns the same ApiType as the other comment methods in this package.
		return ApiType.getTypeTrans();
	}

	@ApiField(name = "visual_id", intro = "视觉ID", isMust = true, type = Integer.class, defaultVal = "", demo = "12")
	Integer visual_id;

	@ApiField(name = "desc", intro = "评论内容", isMust = true, type = String.class, defaultVal = "", demo = "好评")
	String desc;

	public Integer getVisual_id() {
		return visual_id;
	}

	public void setVisual_id(Integer visual_id) {
		this.visual_id = visual_id;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
