/*
 * Parameters of mags.get, a paged and filtered list of magazines. fields is required; page_no,
 * page_size, keyword, is_free and order_by are optional. getMethodFields turns each into a Field
 * with the type given in its annotation.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagsGetResponse;

@ApiMethodField(response = MagsGetResponse.class, method = "mags.get", name = "获得杂志列表", intro = "通过条件,获得杂志列表", host = "fh")
public class MagsGet extends MethodBase implements Method {
	@ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
	String fields;
	@ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_no;
	@ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "", demo = "")
	Integer page_size;
	@ApiField(name = "keyword", intro = "关键字", isMust = false, type = String.class, defaultVal = "", demo = "")
	String keyword;
	/**
	 * is_free is a Boolean here, whereas ComicsGetProcess reads the is_free of comics as a number
	 * where 1 means free.
	 */
	@ApiField(name = "is_free", intro = "是否免费", isMust = false, type = Boolean.class, defaultVal = "", demo = "")
	Boolean is_free;
	/**
	 * The demo text lists the accepted keys in key:direction form, e.g. popular_value:desc.
	 * ComicsGetProcess.processV2 reads the same keys for comics by splitting on the colon, using
	 * asc only when it is spelled out and desc otherwise, so a bare hit_count sorts descending
	 * there.
	 */
	@ApiField(name = "order_by", intro = "排序", isMust = false, type = String.class, defaultVal = "", demo = "默认不填写id:desc," +
			"编辑推荐：editer:desc, " +
			"章节更新排序：chapter_time:desc, " +
			"评论数: comment_count:desc, " +
			"收藏数:favorite_count:desc, " +
			"人气:popular_value:desc, " +
			"点击:hit_count")
	String order_by;

	@Override
	public ApiType getApiType() {
		// Documentation type shared with the other list methods, news.get and specials.get.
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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Boolean getIs_free() {
		return is_free;
	}

	public void setIs_free(Boolean is_free) {
		this.is_free = is_free;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
}
