/*
 * Declares the mag.detail.point.add call on the ktx host, which needs login. Instead of annotated
 * fields, it lists its two parameters, mag_detail_id and point, in a map that getMethodFields
 * builds on first use.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointAddResponse;

import java.util.HashMap;
import java.util.Map;

@ApiMethodField(response = MagDetailPointAddResponse.class, method = "mag.detail.point.add", name = "给内容评分", intro = "给内容评分",host="ktx",mustlogin=true)
public class MagDetailPointAdd extends MethodBase implements Method {

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }

    @Override
    public Map<String, Field> getMethodFields() {
        // The map is created once and cached in the inherited apiFields, so later calls return
        // that same instance. The 1-to-10 range for point exists only as description text, and
        // nothing in this class checks it.
        if(apiFields==null){
            apiFields = new HashMap<String,Field>();
            apiFields.put("mag_detail_id",Field.initObject("mag_detail_id", "", "文章ID",Integer.class,"",true));
            apiFields.put("point",Field.initObject("point", "", "分数",Integer.class,"1到10之间评分",true));
        }
        return apiFields;
    }
}
