/*
 * Collects the resource lists for a magazine by running three other process classes on the same
 * request and appending their results to this response. Frames come first, then shots, then media.
 * Only process is overridden here, and it calls each helper's process.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MagResourceGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MagMediasGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagResourceGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotFramesGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.MagShotsGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;

import javax.servlet.http.HttpServletRequest;

@ApiProcess(method = MagResourceGet.class, response = MagResourceGetResponse.class)
public class MagResourceGetProcess extends ProcessBase implements Process {

    /**
     * process does not test fields, so all three lists are added whatever it contains.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,x,y,w,h", demo = "id,x,y,w,h")
    String fields;
    @ApiField(name = "mag_id", intro = "杂志ID", isMust = true, type = Integer.class, defaultVal = "", demo = "1")
    Integer mag_id;
    @ApiField(name = "mag_chapter_ids", intro = "章节ID,可以输入多个章节编号,英文逗号分割", isMust = false, type = Integer.class, defaultVal = "", demo = "1")
    String mag_chapter_ids;


    @Override
    public MagResourceGet getMethod() {
        return (MagResourceGet) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);
        //Frame
        MagShotFramesGetProcess mMSFG = new MagShotFramesGetProcess();
        MagShotFramesGetResponse mMSFGresp = (MagShotFramesGetResponse) mMSFG.process(request);
        resp.addObjectData(mMSFGresp.getMagFrames());
        //Shot
        MagShotsGetProcess mMSG = new MagShotsGetProcess();
        MagShotsGetResponse mMSGresp = (MagShotsGetResponse) mMSG.process(request);
        resp.addObjectData(mMSGresp.getShots());
        //Media
        MagMediasGetProcess mMMG = new MagMediasGetProcess();
        MagMediasGetResponse mMMGresp = (MagMediasGetResponse) mMMG.process(request);
        resp.addObjectData(mMMGresp.getMedias());
        return resp;
    }
}
