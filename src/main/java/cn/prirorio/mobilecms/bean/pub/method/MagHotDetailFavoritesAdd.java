/*
 * Declares the mag.hot.detail.favorites.add call, which needs login and is served by the ktx host
 * rather than fh. It favorites one article identified by mag_detail_id.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesAddResponse;

@ApiMethodField(response = MagHotDetailFavoritesAddResponse.class, method = "mag.hot.detail.favorites.add",
        name = "杂志文章收藏", intro = "杂志文章收藏",host="ktx",mustlogin=true)
public class MagHotDetailFavoritesAdd extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    /**
     * Required article id with no declared default; it is the call's only parameter.
     */
    @ApiField(name = "mag_detail_id", intro = "文章id", isMust = true, type = Integer.class)
    Integer mag_detail_id;

    public Integer getMag_detail_id() {
        return mag_detail_id;
    }

    public void setMag_detail_id(Integer mag_detail_id) {
        this.mag_detail_id = mag_detail_id;
    }
}
