/*
 * Returns the newest push message for the caller's app: a published Message linked through a
 * LinkTag of type 9 to the session app, with pubBegin not later than now and isPush true. Rows are
 * sorted by pubBegin and then id, both descending, and capped at one. When the request's id equals
 * that message's id, nothing is returned. For an app-update message it also fetches the app's
 * newest published Version before adding the message to resp.
 */
package cn.prirorio.mobilecms.bean.pub.process;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiProcess;
import cn.prirorio.mobilecms.bean.App;
import cn.prirorio.mobilecms.bean.Message;
import cn.prirorio.mobilecms.bean.Version;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.method.MessagePushGet;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.bean.pub.response.MessagePushGetResponse;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.MobileSessionUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取推送
 */
@ApiProcess(method = MessagePushGet.class, response = MessagePushGetResponse.class)
public class MessagePushGetProcess extends ProcessBase implements Process {

    @ApiField(name = "id", intro = "编号ID", type = Integer.class)
    Integer id;
    @ApiField(name = "fields", intro = "可以被显示的字段", defaultVal = "id,title", demo = "id,title")
    String fields;

    @Override
    public MessagePushGet getMethod() {
        return (MessagePushGet) method;
    }

    public ApiType getApiType() {
        return ApiType.getTypeAd();
    }


    @Override
    public Response process(HttpServletRequest request) throws ApiException {
        super.initprocess(request, superdao);

        String hql = "select message from Message message,LinkTag link  where message.id=link.messageId" +
                " and link.appId=?" +
                " " +
                " and message.publish=true " +
                " and link.type=?" +
                " and message.pubBegin<=?" +
                " " +
                " and message.isPush=?" +
                "  order by message.pubBegin desc" +
                ",message.id desc";
        Map map = new HashMap();
        // Keys 0 to 3 follow the order of the four ? placeholders: app id, link type, current
        // time, isPush.
        map.put(map.size(), MobileSessionUtil.getSessionVersion(request).getAppId());
        map.put(map.size(), 9);
        map.put(map.size(), new Date());
        map.put(map.size(), true);

        List<Message> list = superdao.getByHql(hql, map, 0, 1);
        Message message = null;
        if (list.size() > 0)
            message = list.get(0);

        if (id != null) {
            // Compares int values, since two Integer objects compared directly would be compared
            // by reference.
            if (message != null && message.getId().intValue() == id.intValue())
                message = null;
        }

        if (message != null) {
            if (message.getType() != null && message.getType() == Message.TYPE_APP_UPDATE) {
                Version currentversion = MobileSessionUtil.getSessionVersion(request);
                App app = this.superdao.get(App.class, currentversion.getAppId());

                Version version = new Version();
                version.setPublish(true);
                version.setAppId(app.getId());
                // The ordering and the one-row limit are set on superdao before getList, so the
                // list holds at most the highest-id published version of the app.
                this.superdao.addOrderBy("id:desc");
                this.superdao.setMaxresult(1);
                List<Version> listversion = this.superdao.getList(version);
                if(listversion.size()>0){//最新版本
                    int newestversion = listversion.get(0).getId();
                    int currentsionid = currentversion.getId();
                }

            }




            resp.addObjectData(message);
        }


        return resp;
    }


}
