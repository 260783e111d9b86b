/*
 * Declares the mag.favorites.add call on the fh host, which needs login and falls under the
 * favorites category. Its sole parameter is the magazine id to add.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFavoritesAddResponse;

@ApiMethodField(response = MagFavoritesAddResponse.class, method = "mag.favorites.add",
        name = "杂志收藏", intro = "杂志收藏",host="fh",mustlogin=true)
public class MagFavoritesAdd extends MethodBase implements Method {

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeFavorites();
    }

    /**
     * Required, and unlike the list calls it declares no default or demo value.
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
