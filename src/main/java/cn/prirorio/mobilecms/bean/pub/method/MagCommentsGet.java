/*
 * Request bean for mag.comments.get on host fh, which returns a page of comments for one magazine
 * as MagCommentsGetResponse. The fields list and mag_id are required. page_no and page_size are
 * optional. The call is typed as a transaction API, the same type used for adding comments.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagCommentsGetResponse;

@ApiMethodField(
		
		method = "mag.comments.get",
		name = "获得锋绘漫画杂志评论列表",
		intro = "通过条件，漫画评论列表",
		host = "fh",
		response = MagCommentsGetResponse.class
)
public class MagCommentsGet extends MethodBase implements Method {

	/**
	 * The default column list is id,createtime,desc,username, which covers each comment's id,
	 * time, text and author name.
	 */
	@ApiField(
			isMust = true,
			name = "fields",
			intro = "可以被显示的字段",
			type = String.class,
			defaultVal = "id,createtime,desc,username",
			demo =  "id,createtime,desc,username"
			)
	String fields;
	
	@ApiField(
			isMust = true,
			name="mag_id",
			intro = "杂志ID",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			) 
	Integer mag_id;

	/**
	 * The intro states that page 1 is used when this is empty, but the annotation itself leaves
	 * defaultVal empty, so that value is not declared here.
	 */
	@ApiField(
			isMust = false,
			name="page_no",
			intro = "当前第几页, 不填写默认为1",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			) 
	Integer page_no;

	/**
	 * The intro gives a default of 10 and a cap of 50 per page; neither number appears in the
	 * annotation, and the setter accepts any Integer.
	 */
	@ApiField(
			isMust = false,
			name="page_size",
			intro = "每页多少条,不填写默认为10,最高不超过50",
			type = Integer.class,
			defaultVal = "",
			demo = ""
			) 
	Integer page_size;
	
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeTrans();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getPage_no() {
		return page_no;
	}

	public void setPage_no(Integer page_no) {
		this.page_no = page_no;
	}

	public Integer getPage_size() {
		return page_size;
	}

	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}
	
	
}
