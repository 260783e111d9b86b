/*
 * Carries the parameters of the mag.frames.get effect call on the fh host: a required column list
 * plus a magazine id and a chapter id, each reached through a getter and setter. It shares its
 * ApiType with mag.detail.frames.get.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagFramesGetResponse;

@ApiMethodField(response = MagFramesGetResponse.class, method = "mag.frames.get", name = "获得特效的场景,场景中包含特效内容", intro = "获得特效的场景,场景中包含特效内容",host="fh")
public class MagFramesGet extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeEffect();
    }

    /**
     * Required column list; its declared default is id,music_id,sound_id,video_id,shot_id, which
     * is wider than the detail variant's list.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,music_id,sound_id,video_id,shot_id", demo = "id,music_id,sound_id,video_id,shot_id")
    String fields;
    /**
     * Neither id sets isMust, unlike mag.detail.frames.get where mag_id is required, so both may
     * arrive null.
     */
    @ApiField(name = "mag_id", intro = "杂志编号ID", type = Integer.class, defaultVal = "", demo = "12")
    Integer mag_id;
    @ApiField(name = "mag_chapter_id", intro = "杂志章节编号ID", type = Integer.class, defaultVal = "", demo = "12")
    Integer mag_chapter_id;

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Integer getMag_id() {
        return mag_id;
    }

    public void setMag_id(Integer mag_id) {
        this.mag_id = mag_id;
    }

    public Integer getMag_chapter_id() {
        return mag_chapter_id;
    }

    public void setMag_chapter_id(Integer mag_chapter_id) {
        this.mag_chapter_id = mag_chapter_id;
    }
}
