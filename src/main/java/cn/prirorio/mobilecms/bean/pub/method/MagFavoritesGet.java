/*
 * Holds the parameters of the mag.favorites.get call on the fh host, which needs login and returns
 * MagFavoritesGetResponse. Besides the required column list, it accepts an optional magazine id
 * and page settings, and each of these has a getter and setter pair.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesGetResponse;

@ApiMethodField(response = MagFavoritesGetResponse.class, method = "mag.favorites.get", name = "在得杂志收藏", intro = "获得收藏的杂货",host="fh",mustlogin=true)
public class MagFavoritesGet extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    /**
     * Required comma-separated column list with the declared default id,title.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title")
    String fields;
    /**
     * mag_id, page_size and page_no do not set isMust. Their declared defaults are 10 for the
     * magazine id, 10 rows per page and page 1.
     */
    @ApiField(name = "mag_id", intro = "杂志编号", type = Integer.class, defaultVal = "10")
    Integer mag_id;
    @ApiField(name = "page_size", intro = "每页多少条", type = Integer.class, defaultVal = "10")
    Integer page_size;
    @ApiField(name = "page_no", intro = "查看第几页,默认为1", type = Integer.class, defaultVal = "1")
    Integer page_no;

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

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }
}
