/*
 * Request bean for mag.detail.comments.get on host ktx, which returns an article's comments as
 * MagDetailCommentsGetResponse. The required fields list and detail_id select the columns and the
 * article. page_no and page_size page through the results. The call is typed as a transaction API.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCommentsGetResponse;

@ApiMethodField(
		
		method = "mag.detail.comments.get",
		name = "获得文章的评论",
		intro = "获得文章的评论内容",
		host = "ktx",
		response = MagDetailCommentsGetResponse.class
		 
)
public class MagDetailCommentsGet extends MethodBase implements Method {

	@ApiField(
			isMust = true,
			name = "fields",
			intro = "可以被显示的字段",
			type = String.class,
			defaultVal = "id,createtime,desc,username",
			demo =  "id,createtime,desc,username"
			)
	String fields;
	
	/**
	 * Required article id; this is the article counterpart of mag_id in MagCommentsGet.
	 */
	@ApiField(
			isMust = true,
			name="detail_id",
			intro = "文章ID",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			) 
	Integer detail_id;

	/**
	 * Optional paging values; page_no and page_size below both leave their defaults empty.
	 */
	@ApiField(
			isMust = false,
			name="page_no",
			intro = "当前第几页",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			) 
	Integer page_no;

	@ApiField(
			isMust = false,
			name="page_size",
			intro = "每页多少条",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			) 
	Integer page_size;
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	
}
