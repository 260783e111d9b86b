/*
 * Request bean for mag.detail.cats.get on host ktx, which lists article categories as
 * MagDetailCatsGetResponse. The annotation sets cacheNeed. The required fields list picks the
 * columns. mag_id and parent_id select which level of the category tree is returned. The call is
 * typed as an article API.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailCatsGetResponse;

@ApiMethodField(
		
		method = "mag.detail.cats.get",
		name = "获得杂志文章分类列表",
		intro = "通过条件，获得分类列表",
		host = "ktx",
		response = MagDetailCatsGetResponse.class,
		cacheNeed  = true
)
public class MagDetailCatsGet extends MethodBase implements Method {

	@ApiField(
			isMust = true,
			name = "fields",
			intro = "可以被显示的字段,",
			type = String.class,
			defaultVal = "id,name",
			demo =  "id,name" 
			)
	String fields;
	
	/**
	 * Optional magazine id; per its intro, it lets a caller see which columns one issue contains.
	 */
	@ApiField(
			name = "mag_id",
			intro = "杂志编号ID,可以查看当前期刊下包含多少栏目,",
			type = Integer.class,
			defaultVal = "",
			demo =  "" 
			)
	Integer mag_id;
	
	/**
	 * Parent category id, where 0 marks the top level; the declared default is 0, so leaving it
	 * out asks for top-level categories.
	 */
	@ApiField(
			name = "parent_id",
			intro = "上级编号,顶级为0,",
			type = Integer.class,
			defaultVal = "0",
			demo =  "0" 
			)
	Integer parent_id;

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

	public Integer getMag_id() {
		return mag_id;
	}

	public void setMag_id(Integer mag_id) {
		this.mag_id = mag_id;
	}

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}
	
	
}
