/*
 * Returns the published loading-screen ads linked to the app of the current session, in ascending
 * id order. It builds the same kind of query as the app-icon handler, with positional parameters
 * held in a map keyed by insertion index, and runs it once through superdao. It adds the list to
 * resp only when it is non-empty.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.Ad;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.AdsLoadingGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.AdsLoadingGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Loading广告
 */
@ApiProcess(method = AdsLoadingGet.class, response = AdsLoadingGetResponse.class)
public class AdsLoadingGetProcess extends ProcessBase implements Process {
    /**
     * Describes the fields parameter for the API, with id,title as the default.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,title", demo = "id,title")
    String fields;

    @Override
    public AdsLoadingGet getMethod() {
        return (AdsLoadingGet) this.method;
    }

    public ApiType getApiType() {
        return ApiType.getTypeAd();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request,superdao);
        Map sqlMap = new HashMap();

        String hql = "SELECT DISTINCT ad from Ad ad,LinkTag linkApp where ";
        String hqlWhere = " 1=1 ";
        // Ascending order here, while the app-icon handler sorts by id descending.
        String hqlOrderby = " order by ad.id";

        hqlWhere += " AND ad.id=linkApp.adId ";
        hqlWhere += " AND ad.publish=? ";
        // Parameters 0 to 3 bind, in order, to publish true, link type 10, the session app id and
        // the loading ad type.
        sqlMap.put(sqlMap.size(), true);
        hqlWhere += " AND linkApp.type=? AND linkApp.appId=? ";
        sqlMap.put(sqlMap.size(), 10);
        sqlMap.put(sqlMap.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
        hqlWhere += " AND ad.type=? ";
        sqlMap.put(sqlMap.size(), Ad.TYPE_AD_LOADING);
        List list = this.superdao.getByHql(hql + hqlWhere + hqlOrderby, sqlMap);
        // With no matches, resp goes back without data.
        if (list.size() == 0) {
            return resp;
        }
        resp.addObjectData(list);
        return resp;
    }
}
