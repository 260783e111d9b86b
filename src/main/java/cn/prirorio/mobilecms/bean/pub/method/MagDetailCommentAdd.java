/*
 * Request definition for mag.detail.comment.add on host ktx, which adds a comment to an article
 * and returns MagDetailCommentAddResponse. The annotation sets mustlogin. Instead of annotated
 * fields, it builds its parameter table in code by overriding getMethodFields.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentAddResponse;

import java.util.HashMap;
import java.util.Map;

@ApiMethodField(
		
		method = "mag.detail.comment.add",
		name = "给杂志的文章增加评论",
		intro = "增加评论,需要用户已经登录",
		host = "ktx",
		response = MagDetailCommentAddResponse.class
		, mustlogin = true
)
public class MagDetailCommentAdd extends MethodBase implements Method {

	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	@Override
	public Map<String, cn.prirorio.mobilecms.bean.pub.inter.Field> getMethodFields() {
			// Builds the parameter map on the first call only; later calls return the same map
			// held in apiFields.
			if (null == apiFields) {
				apiFields = new HashMap<String, cn.prirorio.mobilecms.bean.pub.inter.Field>();
				// Describes detail_id, the article id, as an Integer parameter; its final
				// initObject argument is true.
				apiFields.put("detail_id", Field.initObject(
						"detail_id",
						"",
						"杂志内容ID",
						Integer.class,
						"",
						true));
				
				// Describes desc, the comment text, as a String parameter; unlike detail_id, its
				// final initObject argument is false.
				apiFields.put("desc", Field.initObject(
						"desc",
						"",
						"评论内容",
						String.class,
						"",
						false));
			}
			return apiFields;
	}

	
	
}
