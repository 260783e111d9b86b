/*
 * Carries the parameters of the mag.details.get list call, bound to MagDetailsGetResponse on the
 * fh host with no login flag. Its annotated fields fall into three groups: a required pair (fields
 * and mag_id), paging values with declared defaults of page 1 and 10 rows, and optional filters by
 * column, chapters, free status and keyword. Each field has a matching getter and setter, and
 * getApiType files the call under the article category.
 */
package cn.prirorio.mobilecms.bean.pub.method;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.response.MagDetailsGetResponse;

@ApiMethodField(response = MagDetailsGetResponse.class, method = "mag.details.get", name = "获得杂志文章内容列表", intro = "通过条件，获得栏目的内容",host="fh")
public class MagDetailsGet extends MethodBase implements Method {


    @Override
    public ApiType getApiType() {
        return ApiType.getTypeArticle();
    }

    /**
     * Required comma-separated column list; its declared default and demo are both id,img,thumb.
     */
    @ApiField(name = "fields", intro = "可以被显示的字段", isMust = true, type = String.class, defaultVal = "id,img,thumb", demo = "id,img,thumb")
    String fields;
    /**
     * Paging is optional. The defaults 1 and 10 live only in the annotations, and these Integer
     * fields stay null until a setter runs.
     */
    @ApiField(name = "page_no", intro = "当前第几页", isMust = false, type = Integer.class, defaultVal = "1", demo = "1")
    Integer page_no;
    @ApiField(name = "page_size", intro = "每页多少条", isMust = false, type = Integer.class, defaultVal = "10", demo = "10")
    Integer page_size;
    /**
     * Required magazine id with an empty declared default, so the caller has to supply it, as in
     * the demo value 10.
     */
    @ApiField(name = "mag_id", intro = "漫画ID", isMust = true, type = Integer.class, defaultVal = "", demo = "10")
    Integer mag_id;
    @ApiField(name = "mag_column_id", intro = "栏目ID", isMust = false, type = Integer.class, defaultVal = "", demo = "10")
    Integer mag_column_id;
    /**
     * Unlike the single mag_column_id, chapters arrive as one String of comma-separated ids such
     * as 10,20,30, so whoever reads it has to split and parse it.
     */
    @ApiField(name = "mag_chapter_ids", intro = "漫画ID,多个,用逗号分割", isMust = false, type = String.class, defaultVal = "", demo = "10,20,30")
    String mag_chapter_ids;
    /**
     * Optional filters of the 1.x list, read by MagDetailsGetProcess through getMethodFields.
     */
    @ApiField(name = "is_free", intro = "是否免费", isMust = false, type = Boolean.class, defaultVal = "", demo = "true")
    Boolean is_free;
    /**
     * Optional like the other filters, with an empty default and demo; it stays null when the
     * caller leaves it out.
     */
    @ApiField(name = "keyword", intro = "关键字", isMust = false, type = String.class, defaultVal = "", demo = "")
    String keyword;

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public Integer getMag_id() {
        return mag_id;
    }

    public void setMag_id(Integer mag_id) {
        this.mag_id = mag_id;
    }

    public Integer getMag_column_id() {
        return mag_column_id;
    }

    public void setMag_column_id(Integer mag_column_id) {
        this.mag_column_id = mag_column_id;
    }

    public String getMag_chapter_ids() {
        return mag_chapter_ids;
    }

    public void setMag_chapter_ids(String mag_chapter_ids) {
        this.mag_chapter_ids = mag_chapter_ids;
    }

    public Boolean getIs_free() {
        return is_free;
    }

    public void setIs_free(Boolean is_free) {
        this.is_free = is_free;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
