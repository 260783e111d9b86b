/*
 * Declares the mag.hot.detail.favorites.remove call on the ktx host, which needs login. It mirrors
 * the add call, takes the same required mag_detail_id and reports through
 * MagHotDetailFavoritesRemoveResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagHotDetailFavoritesRemoveResponse;

@ApiMethodField(response = MagHotDetailFavoritesRemoveResponse.class, method = "mag.hot.detail.favorites.remove", name = "删除杂志内容收藏", intro = "删除杂志内容收藏",host="ktx",mustlogin=true)
public class MagHotDetailFavoritesRemove extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    /**
     * Required article id with no declared default or demo value.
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
