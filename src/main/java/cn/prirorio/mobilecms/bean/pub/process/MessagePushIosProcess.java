/*
 * Records an iOS device push token taken from the request method. A token shorter than 64
 * characters is rejected: a console note is printed and resp is returned without data. An existing
 * row with the same token has its update time, session code and user agent refreshed by an HQL
 * update; otherwise a new row is built by DeviceToken.createIosDevice and inserted. The token is
 * echoed back in the response.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.DeviceToken;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MessagePushIos;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushIosResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 提交推送设备ID
 */
@ApiProcess(method = MessagePushIos.class, response = MessagePushIosResponse.class)
public class MessagePushIosProcess extends ProcessBase implements Process {


    @Override
    public MessagePushIos getMethod() {
        return (MessagePushIos) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypeAd();
    }


    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);

        if(getMethod().getToken().length()<64) {
            System.out.println("token 长度不足");
            return resp;
        }

        String hql = "select token from DeviceToken token where token.token=:token";
        Map map = new HashMap();
        map.put("token", getMethod().getToken());

        // Only the first matching row is fetched, so only that row's id is updated.
        List<DeviceToken> list = superdao.getByHql(hql, map, 0, 1);
        if (list.size() > 0) {
            //更新时间
            hql = "update DeviceToken token set token.updateTime=:updateTime,token.code=:code,token.userAgent=:userAgent where token.id=:id";
            map = new HashMap();
            map.put("id", list.get(0).getId());
            map.put("updateTime", new Date());
            map.put("code", MobileSessionUtil.getSessionCode(request));
            if(request.getHeader("user-agent")!=null){
                try {
                    // The header's bytes are read as ISO-8859-1 and decoded again as UTF-8,
                    // recovering non-ASCII text that had been decoded as Latin-1.
                    map.put("userAgent",new String(request.getHeader("user-agent").getBytes("iso-8859-1"),"utf-8" ));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                map.put("userAgent", request.getHeader("user-agent"));
            }
            superdao.updateByHql(hql, map);
        } else {
            // A new row receives the raw user-agent header, without the re-decoding applied on
            // update.
            DeviceToken token =DeviceToken.createIosDevice(request.getHeader("user-agent"),
                    getMethod().getToken(),
                    MobileSessionUtil.getSessionCode(request));
            superdao.insert(token);
        }
        resp.addObjectData(getMethod().getToken());
        return resp;
    }
}
