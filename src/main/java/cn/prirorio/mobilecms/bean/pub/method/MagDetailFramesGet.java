/*
 * Describes the request for the mag.detail.frames.get call. The annotation binds that method name
 * to MagDetailFramesGetResponse and the fh host, and three annotated fields carry the caller's
 * parameters through plain getters and setters. getApiType files the call under the effect
 * category, the same category MagFramesGet uses.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailFramesGetResponse;

@ApiMethodField(response = MagDetailFramesGetResponse.class, method = "mag.detail.frames.get", name = "获得整页的特效的场景,场景中包含特效内容", intro = "整页中只包含背景音乐,音效,视频.3个多媒体类型.没有抖动等特效",host="fh")
public class MagDetailFramesGet extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeEffect();
    }

    /**
     * Required comma-separated column list whose declared default is shot_id,effect_id,sound_id;
     * these differ from the mag.frames.get defaults.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "shot_id,effect_id,sound_id", demo = "shot_id,effect_id,sound_id")
    String fields;
    @ApiField(name = "mag_id", intro = "杂志编号ID", isMust = true, type = Integer.class, defaultVal = "", demo = "123")
    Integer mag_id;
    /**
     * The chapter id is the one optional parameter here, since mag_id above is required. A request
     * can name a chapter or leave this null.
     */
    @ApiField(name = "mag_chapter_id", intro = "杂志章节编号ID", isMust = false, type = Integer.class, defaultVal = "", demo = "123")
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
