/*
 * Builds one comic page entry for the API from either a Detail or a VComicPagesFh record, copying
 * the id, chapter id, image address and image size, then passing the filled object and the
 * caller's field list to FieldFilterUtil. parseMagDetail runs the Detail path over a whole list
 * with the fixed field list "id,img,thumb". Shots, frame and createtime are never set by the
 * conversion and come only through their setters.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.VComicPagesFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ApiClassField(name = "漫画内容", intro = "漫画单页的内容", host = "fh", imgPath = "detail", thumbs = "magdetail:thumb;src:img")
public class MagDetail implements Bean, Serializable {
    @ApiField(name = "id", demo = "123", intro = "章节编号")
    private Integer id;

    @ApiField(name = "img", demo = "http://xxx.jpg", intro = "图片地址")
    String img;
    @ApiField(name = "thumb", demo = "http://xxx.jpg", intro = "缩略图图片地址")
    String thumb;
    @ApiField(name = "mag_chapter_id", demo = "23", intro = "章节编号")
    Integer magChapterId;

    @ApiField(name = "img_w", demo = "13", intro = "图片宽度")
    Integer imgW;
    @ApiField(name = "img_h", demo = "13", intro = "图片高度")
    Integer imgH;
    @ApiField(name = "shots", intro = "分镜头")
    private List<Shot> shots;
    @ApiField(name = "frame", demo = "", intro = "特效的容器")
    private Frame frame;

    /**
     * Unlike the other fields, createtime carries no ApiField annotation.
     */
    private Date createtime;

    @Override
    public <T> void addObjectData(T obj, String fields) {
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Detail.class) {
            this.id = ((cn.prirorio.mobilecms.bean.Detail) obj).getId();
            // From a Detail, img and thumb both take getThumb(), so the two fields hold the same
            // value after this branch.
            this.img = ((cn.prirorio.mobilecms.bean.Detail) obj).getThumb();
            this.thumb = ((cn.prirorio.mobilecms.bean.Detail) obj).getThumb();
            this.magChapterId = ((cn.prirorio.mobilecms.bean.Detail) obj)
                    .getChapterId();
            this.imgH = ((cn.prirorio.mobilecms.bean.Detail) obj)
                    .getImgHeight();
            this.imgW = ((cn.prirorio.mobilecms.bean.Detail) obj)
                    .getImgWidth();

            // Filtering runs only after all six fields are copied, so it works on the completed
            // object.
            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == cn.prirorio.mobilecms.bean.VComicPagesFh.class) {
            // Both image fields take the same picture value.
            cn.prirorio.mobilecms.bean.VComicPagesFh srcobj = (VComicPagesFh) obj;
            this.id = srcobj.getId();
            this.magChapterId = srcobj.getChapterId();
            this.img = srcobj.getPicture();
            this.thumb = srcobj.getPicture();

            // VComicPagesFh height and width map straight across to imgH and imgW.
            this.imgH = srcobj.getHeight();
            this.imgW = srcobj.getWidth();
            FieldFilterUtil.filter(this, fields);

        }
    }

    /**
     * 对List对象进行处理
     *
     * @param listDetail
     * @return
     */
    public static List<MagDetail> parseMagDetail(List<Detail> listDetail) {
        // Stays null unless the input has at least one element: null or empty input returns null,
        // not an empty list, so callers must check for null.
        List<MagDetail> list = null;
        if (listDetail != null && listDetail.size() > 0) {
            list = new ArrayList<MagDetail>();
            for (Detail detail : listDetail) {
                MagDetail ccpt = new MagDetail();
                // Each item is converted with the fixed field list "id,img,thumb", whatever the
                // caller of parseMagDetail needs.
                ccpt.addObjectData(detail, "id,img,thumb");
                list.add(ccpt);
            }
            return list;
        }
        return list;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getMagChapterId() {
        return magChapterId;
    }

    public void setMagChapterId(Integer magChapterId) {
        this.magChapterId = magChapterId;
    }

    public List<Shot> getShots() {
        return shots;
    }

    public void setShots(List<Shot> shots) {
        this.shots = shots;
    }

    public Frame getFrame() {
        return frame;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }

    public Integer getImgW() {
        return imgW;
    }

    public void setImgW(Integer imgW) {
        this.imgW = imgW;
    }

    public Integer getImgH() {
        return imgH;
    }

    public void setImgH(Integer imgH) {
        this.imgH = imgH;
    }

}
