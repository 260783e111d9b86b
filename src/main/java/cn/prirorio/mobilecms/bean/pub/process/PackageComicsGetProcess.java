/*
 * Lists the comic packages of one platform that are still in request status. It first counts the
 * rows matching status and platform_id, then loads them with the same filter. resp gets the count
 * first and the list second. No paging is applied, so every matching package is returned.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.ComicPackage;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.PackageComicsGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.PackageComicsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = PackageComicsGet.class, response = PackageComicsGetResponse.class)
public class PackageComicsGetProcess extends ProcessBase implements Process {

    @Override
    public PackageComicsGet getMethod() {
        return (PackageComicsGet) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypePay();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);

        String hql = "select package";
        String hqlCount = "select Count(package)";
        // Both queries share this from clause. The status parameter is fixed to STATUS_REQUEST,
        // and the platform parameter is taken as given, so a null platform_id is bound as is.
        String hqlfrom = " from ComicPackage package where  package.status=:status and package.platformId=:platform";

        Map map = new HashMap<>();
        map.put("status", ComicPackage.STATUS_REQUEST);
        map.put("platform", getMethod().getPlatform_id());
        int count = superdao.getByHqlCount(hqlCount+hqlfrom, map);

        // The second query gets its own map holding the same two parameters.
        map = new HashMap<>();
        map.put("status", ComicPackage.STATUS_REQUEST);
        map.put("platform", getMethod().getPlatform_id());
        List<VComicComics> listcomic = ( List<VComicComics>)superdao.getByHql(hql+hqlfrom,map);

        resp.addObjectData(count);
        resp.addObjectData(listcomic);
        return resp;

    }

}
