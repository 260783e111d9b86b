/*
 * Declares the mag.get call on the fh host, which answers with MagGetResponse. It takes a required
 * magazine id and a required column list, and getApiType places it in the article category
 * alongside mag.details.get.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagGetResponse;

@ApiMethodField(response = MagGetResponse.class, method = "mag.get", name = "获得杂志", intro = "通过id，获得杂志",host="fh")
public class MagGet extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
    String fields;
    /**
     * The id has an empty declared default and is marked required, so the caller supplies it, as
     * in the demo value 23.
     */
    @ApiField(name = "mag_id", intro = "编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "23")
    Integer mag_id;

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
}
