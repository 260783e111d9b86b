package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * 文章内容中包含的内容，与图片分组，如果没有图片则只返回desc
 */
@ApiClassField(name = "文章内容", intro = "格式化内容,图片和内容分离", host = "ktx", imgPath = "detail", thumbs = "magdetail:descImg", className = "MagDetail")
public class MagDetailDesc implements Bean, Serializable {

    @ApiField(name = "desc_text", demo = "一段内容", intro = "文字内容")
    private String descText;
    private String descTextCopy;
    /*
     * 图片内容
     */
    @ApiField(name = "desc_img", demo = "http://a.jpg", intro = "图片地址")
    private String descImg;
    private String descImgCopy;
    @ApiField(name = "desc_type", demo = "1", intro = "0:文字，1：图片")
    private Integer descType;

    private Integer descTypeCopy;

    @Override
    public <T> void addObjectData(T obj, String fields) {
        if (obj.getClass() == String.class) {
            String str = (String) obj;
            if (str.startsWith("http://") && str.length() > 10) {
                String[] arr = str.split(Config
                        .getMessage("img.path.detail"));
                if (arr.length > 1) {
                    this.descImg = str.split(Config
                            .getMessage("img.path.detail"))[1];
                    this.descImgCopy = str.split(Config
                            .getMessage("img.path.detail"))[1];

                }

                // The type is set to 1 even when the separator is absent, in which case descImg
                // and descImgCopy stay null.
                descType = 1;
                descTypeCopy = 1;

            } else {
                // 说明是文字
                this.descText = str;
                this.descTextCopy = str;
                descType = 0;
                descTypeCopy = 0;
            }

            // A null field list skips filtering, leaving every field as set.
            if (fields != null) {
                FieldFilterUtil.filter(this, fields);

            }
        } else if (obj.getClass() == Integer.class) {

            if (fields != null) {
                FieldFilterUtil.filter(this, fields);

            }


        } else {
            // Any other type only logs and sets nothing; a null obj has already thrown at
            // getClass.
            Logger.getLogger(getClass().getName()).info("只支持Detail对象");
        }
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public String getDescImg() {
        return descImg;
    }

    public void setDescImg(String descImg) {
        this.descImg = descImg;
    }

    public Integer getDescType() {
        return descType;
    }

    public void setDescType(Integer descType) {
        this.descType = descType;
    }

    public String getDescTextCopy() {
        return descTextCopy;
    }

    public void setDescTextCopy(String descTextCopy) {
        this.descTextCopy = descTextCopy;
    }

    public String getDescImgCopy() {
        return descImgCopy;
    }

    public void setDescImgCopy(String descImgCopy) {
        this.descImgCopy = descImgCopy;
    }

    public Integer getDescTypeCopy() {
        return descTypeCopy;
    }

    public void setDescTypeCopy(Integer descTypeCopy) {
        this.descTypeCopy = descTypeCopy;
    }

}
