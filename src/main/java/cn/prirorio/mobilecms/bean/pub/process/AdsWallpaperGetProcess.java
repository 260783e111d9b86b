/*
 * Returns wallpaper recommendations: CmsCommends rows of module 60 sorted by position. It reads
 * one page starting at offset 0, sized by the request's page_size.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AdsWallpaperGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AdsWallpaperGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 壁纸广告
 */
@ApiProcess(method = AdsWallpaperGet.class, response = AdsWallpaperGetResponse.class)
public class AdsWallpaperGetProcess extends ProcessBase implements Process {
    @Override
    public AdsWallpaperGet getMethod() {
        return (AdsWallpaperGet) this.method;
    }

    public ApiType getApiType() {
        return ApiType.getTypeAd();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request,superdao);
        Map sqlMap = new HashMap();

        String hql = "SELECT DISTINCT commend from CmsCommends commend where ";
        String hqlWhere = " 1=1 ";
        String hqlOrderby = " order by commend.position";

        hqlWhere += " and commend.moduleId=:moduleId";
        // Uses a named parameter, unlike the positional ? style in the ad handlers.
        sqlMap.put("moduleId", 60);

        int page_size = 10;
        // page_size defaults to 10 when the request leaves it out; a page_size of 5 returns the
        // first 5 rows by position.
        if (getMethod().getPage_size() != null) {
            page_size = getMethod().getPage_size();
        }
        // The offset is fixed at 0, so only the first page is ever served.
        List<?> list = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap, 0, page_size);
        if (list.size() == 0) {
            return resp;
        }
        resp.addObjectData(list);
        return resp;
    }
}
