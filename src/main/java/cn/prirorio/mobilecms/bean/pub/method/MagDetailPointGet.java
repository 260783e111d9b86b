/*
 * Declares the mag.detail.point.get call on the ktx host with no login flag. Its only parameter,
 * detail_id, is registered through getMethodFields rather than through an annotated field.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailPointGetResponse;

import java.util.HashMap;
import java.util.Map;

@ApiMethodField(response = MagDetailPointGetResponse.class, method = "mag.detail.point.get", name = "给内容评分", intro = "给内容评分",host="ktx")
public class MagDetailPointGet extends MethodBase implements Method {

    @Override
    public ApiType getApiType() {
        return ApiType.getTypeTrans();
    }

    @Override
    public Map<String, Field>  getMethodFields() {
        // Built lazily on the first call and reused afterwards from the inherited apiFields. The
        // key here is detail_id, while mag.detail.point.add uses mag_detail_id.
        if(apiFields==null){
            apiFields = new HashMap<String,Field>();
            apiFields.put("detail_id",Field.initObject("detail_id","", "文章ID",Integer.class,"",true));
        }
        return apiFields;
    }
}
