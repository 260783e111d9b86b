/*
 * Request bean for mag.hot.details.get, which lists popular magazine articles, filtered by
 * keyword, magazine or category, with ordering and paging. It is the only bean here whose host is
 * "ktx"; the others use "fh". Apart from fields, every parameter is optional and has an empty
 * default.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsGetResponse;

@ApiMethodField(response = MagHotDetailsGetResponse.class, method = "mag.hot.details.get", name = "获得热门文章列表", intro = "通过条件,获得热门文章列表", host = "ktx")
public class MagHotDetailsGet extends MethodBase implements Method {
	/**
	 * Required columns, by default id and title.
	 */
	@ApiField(name="fields",intro="可以被显示的字段",isMust=true,type=String.class,defaultVal="id,title",demo="id,title")
	String fields;
	/**
	 * Ordering as column:direction pairs. The demo "id:desc,id:asc" shows several pairs joined by
	 * commas.
	 */
	@ApiField(name="order_by",intro="排序",isMust=false,type=String.class,defaultVal="",demo="id:desc,id:asc")
	String order_by;
	/**
	 * No default is given in defaultVal or intro. Being an Integer, the page is null when left
	 * out.
	 */
	@ApiField(name="page_no",intro="当前第几页",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_no;
	/**
	 * No default page size is given.
	 */
	@ApiField(name="page_size",intro="每页多少条",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer page_size;
	/**
	 * Free-text filter, held as a String.
	 */
	@ApiField(name="keyword",intro="关键字",isMust=false,type=Integer.class,defaultVal="",demo="")
	String keyword;
	/**
	 * Optional magazine filter. It is null until set.
	 */
	@ApiField(name="mag_id",intro="杂志ID",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer mag_id;
	/**
	 * Optional category filter.
	 */
	@ApiField(name="cat_id",intro="类别ID",isMust=false,type=Integer.class,defaultVal="",demo="")
	Integer cat_id;

	/**
	 * getTypeArticle(), as for the comic read requests.
	 */
	@Override
	public ApiType getApiType() {
		return ApiType.getTypeArticle();
	}

	public String getFields() {
		return fields;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public String getOrder_by() {
		return order_by;
	}

	public void setOrder_by(String order_by) {
		this.order_by = order_by;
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

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getCat_id() {
		return cat_id;
	}

	public void setCat_id(Integer cat_id) {
		this.cat_id = cat_id;
	}
}
