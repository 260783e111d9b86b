/*
 * Parameters of specials.get, a paged list of specials. It takes the required fields list plus
 * optional page_no and page_size, and getMethodFields turns each into a Field.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.SpecialsGetResponse;

@ApiMethodField(response = SpecialsGetResponse.class, method = "specials.get", name = "获得专题列表", intro = "获得专题列表", host = "fh")
public class SpecialsGet extends MethodBase implements Method {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title,desc,img,img2,intro,link_url,kind,pub_time", demo = "id,title,desc,img,img2,intro,link_url,kind,pub_time")
	String fields;
	/**
	 * The annotation gives no default page. For its own comic list, ComicsGetProcess uses page 1
	 * with 10 per page when these values are null.
	 */
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;

	@Override
	public ApiType getApiType() {
		// getTypeArticle, the type also used by mags.get and news.get.
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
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
