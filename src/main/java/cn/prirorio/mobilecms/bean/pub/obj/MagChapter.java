/*
 * Turns a source chapter into the API chapter form through addObjectData, which accepts a Chapter
 * or a VComicChapter, and through parseMagChapter, which maps a whole Chapter list at once.
 * parseMagChapter fills each item with a fixed field list and then attaches details built by
 * MagDetail.parseMagDetail. The Article branch of Mag relies on it for its chapter list.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.VComicChapter;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "杂志章节", intro = "杂志章节", host = "all")
public class MagChapter implements Bean, Serializable {

    @ApiField(name = "id", demo = "123", intro = "章节编号")
    private Integer id;

    @ApiField(name = "title", demo = "第一章 xxx", intro = "章节")
    String title;

    @ApiField(name = "author", demo = "小纯洁", intro = "作者")
    String author;

    @ApiField(name = "page_total", demo = "小纯洁", intro = "作者")
    Integer pageTotal;

    @ApiField(name = "vol", demo = "1", intro = "章节号")
    Integer vol;

    @ApiField(name = "mag_column_id", demo = "1", intro = "栏目编号")
    Integer mag_column_id;

    @ApiField(name = "mag_details", intro = "内容信息", type = MagDetail[].class)
    List<MagDetail> magDetails;

    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Exact class match: Chapter fills author but not the column id, VComicChapter the
        // reverse, and both then hand the requested field list to FieldFilterUtil.filter.
        if (obj.getClass() == Chapter.class) {
            this.id = ((Chapter) obj).getId();
            this.title = ((Chapter) obj).getTitle();
            this.vol = ((Chapter) obj).getVol();
            this.pageTotal = ((Chapter) obj).getCountPage();
            this.author = ((Chapter) obj).getAuthor();
            FieldFilterUtil.filter(this, fields);
        }else if (obj.getClass() == VComicChapter.class) {
            VComicChapter vobj = (VComicChapter) obj;
            this.id = vobj.getId();
            this.title = vobj.getName();
            // position is zero-based and vol one-based, so position 0 becomes vol 1; a null
            // position throws NullPointerException.
            this.vol = vobj.getPosition().intValue()+1;
            this.pageTotal = vobj.getPageCount();
            // The column id is taken from the chapter's volume id.
            this.mag_column_id = vobj.getVolumeId();
            FieldFilterUtil.filter(this, fields);
        }

        else {
            // Other types are only logged and leave the object unchanged.
            Logger.getLogger(this.getClass().getName()).info("只支持Article对象");
        }
    }

    /**
     * Never returns null: a null input gives an empty list, and a chapter with no detail list
     * keeps null magDetails.
     */
    public static List<MagChapter> parseMagChapter(List<Chapter> listchapter) {
        List<MagChapter> list = new ArrayList<MagChapter>();
        List<MagDetail> listd = null;
        if (listchapter != null) {
            for (Chapter chapter : listchapter) {
                MagChapter ccpt = new MagChapter();
                // The fixed field list names exactly the five properties that the Chapter branch
                // fills.
                ccpt.addObjectData(chapter, "id,title,vol,page_total,author");
                if (chapter.getListDetail() != null) {
                    listd = MagDetail.parseMagDetail(chapter.getListDetail());
                    // Details are attached after addObjectData returns, so they are set after
                    // filtering rather than passed through it.
                    ccpt.setMagDetails(listd);
                }
                list.add(ccpt);
            }
            return list;
        } else {
            return list;
        }
    }

    public List<MagDetail> getMagDetails() {
        return magDetails;
    }

    public void setMagDetails(List<MagDetail> magDetails) {
        this.magDetails = magDetails;
    }

    public Integer getMag_column_id() {
        return mag_column_id;
    }

    public void setMag_column_id(Integer mag_column_id) {
        this.mag_column_id = mag_column_id;
    }

    public Integer getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(Integer pageTotal) {
        this.pageTotal = pageTotal;
    }

    public Integer getVol() {
        return vol;
    }

    public void setVol(Integer vol) {
        this.vol = vol;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
