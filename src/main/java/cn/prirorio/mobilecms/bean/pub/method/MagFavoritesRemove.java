/*
 * Declares the mag.favorites.remove call on the fh host, which needs login. It is the counterpart
 * of mag.favorites.add, takes the same single required magazine id and reports through
 * MagFavoritesRemoveResponse.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesRemoveResponse;

@ApiMethodField(response = MagFavoritesRemoveResponse.class, method = "mag.favorites.remove", name = "删除杂志内容收藏", intro = "删除杂志内容收藏",host="fh",mustlogin=true)
public class MagFavoritesRemove extends MethodBase implements Method {

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    /**
     * Required magazine id, declared with no default or demo value.
     */
    @ApiField(name = "mag_id", intro = "杂志id", isMust = true, type = Integer.class)
    Integer mag_id;

    public Integer getMag_id() {
        return mag_id;
    }

    public void setMag_id(Integer mag_id) {
        this.mag_id = mag_id;
    }
}
