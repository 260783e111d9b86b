/*
 * Holds the parameters of the mag.hot.details.favorites.get call on the ktx host, which needs
 * login and returns MagHotDetailsFavoritesGetResponse. It has the same shape as mag.favorites.get,
 * but filters by an article id, detail_id, instead of a magazine id. Each field has a getter and
 * setter pair.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailsFavoritesGetResponse;

@ApiMethodField(response = MagHotDetailsFavoritesGetResponse.class, method = "mag.hot.details.favorites.get", name = "获得文章收藏列表", intro = "获得文章收藏列表",host="ktx",mustlogin=true)
public class MagHotDetailsFavoritesGet extends MethodBase implements Method {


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
     * Optional article filter, declared with a default of 10.
     */
    @ApiField(name = "detail_id", intro = "文章编号", type = Integer.class, defaultVal = "10")
    Integer detail_id;
    /**
     * Paging is optional, with declared defaults of 10 rows per page and page 1; both fields stay
     * null until set.
     */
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

    public Integer getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(Integer detail_id) {
        this.detail_id = detail_id;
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
