/*
 * Fills a magazine issue through one or more addObjectData calls, each choosing its branch by the
 * exact runtime class of the source. The Article, VComicComics and VComicComicsFh branches set the
 * main fields and then call FieldFilterUtil.filter with the requested field list. The
 * purchase-record and VComicPlus branches set only isBuy or iapid and skip filtering, so they can
 * be laid over an issue that is already filled. Call order matters: the two comic branches assign
 * isBuy themselves, so a purchase record has to come after them to take effect, while iapid for
 * comic sources is set only by VComicPlus.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Magazine issue filled from an Article, a VComicComics or a VComicComicsFh, with purchase state
 * optionally laid over it from a purchase record and the iapid from a VComicPlus.
 */
@ApiClassField(name = "杂志", intro = "杂志期刊", host = "all", imgPath = "article", thumbs = "mag:cover")
public class Mag implements Bean, Serializable {


    @ApiField(name = "id", demo = "123", intro = "漫画ID")
    private Integer id;

    @ApiField(name = "title", demo = "奥运股事", intro = "漫画标题")
    String title;

    @ApiField(name = "desc", demo = "这是一个关于奥运的故事", intro = "简介")
    String desc;

    @ApiField(name = "pub_time", demo = "2012-12-20 00:00:00", intro = "发布时间")
    Date pubTime;

    @ApiField(name = "is_free", demo = "true", intro = "是否免费")
    Boolean isFree;

    @ApiField(name = "cover", demo = "http://abc.action?name=afeawef.jpg", intro = "封面图片")
    String cover;

    @ApiField(name = "point", demo = "5.5", intro = "分数")
    Integer point;

    @ApiField(name = "update_time", demo = "2012-12-20 00:00:00", intro = "最后更新时间")
    Date updateTime;

    @ApiField(name = "point_number", demo = "12", intro = "评分人数")
    Integer pointNumber;

    @ApiField(name = "vol", demo = "12", intro = "期号")
    Integer vol;
    
    @ApiField(name = "vol_year", demo = "12", intro = "当年的期号")
    Integer volYear;

    @ApiField(name = "comment_count", demo = "12", intro = "评论数量")
    Integer commentCount;

    @ApiField(name = "price", demo = "12", intro = "价格")
    Float price;

    @ApiField(name = "iapid", demo = "cn.prirorio.comic.123", intro = "app商店支付码")
    String iapid;

    @ApiField(name = "is_buy", demo = "false", intro = "是否已购买,需要登录后才能显示")
    Boolean isBuy;

    @ApiField(name = "is_recommend", demo = "true", intro = "编辑推荐")
    Boolean isRecommend;

    @ApiField(name = "mag_chapters", intro = "章节信息", type = ComicChapter[].class)
    List<MagChapter> magChapters;


    @Override
    public <T> void addObjectData(T obj, String fields) {
        // Article is the only source that sets iapid, isRecommend and the chapter list, and it
        // never touches isBuy.
        if (obj.getClass() == Article.class) {
            this.id = ((Article) obj).getId();
            this.title = ((Article) obj).getTitle();
            this.desc = ((Article) obj).getDesc();

            this.pubTime = ((Article) obj).getPubTime();
            this.isFree = ((Article) obj).getIsfree();
            this.cover = ((Article) obj).getThumb();
            // A missing rating becomes 0; otherwise intValue drops any fraction, so a rating of
            // 4.7 would be stored as 4.
            this.point = ((Article) obj).getPoint() == null ? 0 : ((Article) obj).getPoint().intValue();
            // Article sources give no separate update time here, so updateTime repeats the
            // publication time.
            this.updateTime = ((Article) obj).getPubTime();
            this.pointNumber = ((Article) obj).getPointNumber();
            this.vol = ((Article) obj).getNumber();
            this.volYear = ((Article) obj).getVolYear();
            this.commentCount = ((Article) obj).getCommentCount();
            this.price = ((Article) obj).getPrice();
            this.iapid = ((Article) obj).getIapid();

            this.isRecommend = ((Article) obj).getRecommend();
            // parseMagChapter returns an empty list rather than null when the article has no
            // chapters, so magChapters is never null after this branch.
            this.magChapters = MagChapter.parseMagChapter(((Article) obj).getListChapter());

            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == VComicComics.class) {
            VComicComics vcomic = (VComicComics) obj;
            this.id = vcomic.getId();
            this.title = vcomic.getName();
            this.desc = vcomic.getIntro();
            this.pubTime = vcomic.getCreatetime();

            // isFree is the inverse of chargeable; if getChargeable returns a null Boolean,
            // unboxing for the negation throws NullPointerException.
            this.isFree = !vcomic.getChargeable();
            this.cover = vcomic.getCover();
            // Rating and rating count are fixed at 0 for comic sources because neither is read
            // from the source.
            this.point = 0;
            this.updateTime = vcomic.getUpdatetime();
            this.pointNumber = 0;
            this.commentCount = vcomic.getCommentCount();
            this.price = vcomic.getPrice();

            // isBuy comes from the source here, which overwrites any value laid on earlier from a
            // purchase record.
            this.isBuy = vcomic.getIsBuy();

            // Without an issue, vol and volYear keep whatever they held before, which is null on a
            // new object; with one, vol is the running total issue number and volYear the number
            // within the year.
            if(vcomic.getIssue()!=null) {
                this.vol = vcomic.getIssue().getTotalIssueNumber();
                this.volYear = vcomic.getIssue().getIssueNumber();
            }

            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == VComicComicsFh.class) {
            VComicComicsFh vcomic = (VComicComicsFh) obj;
            this.id = vcomic.getId();
            this.title = vcomic.getName();
            this.desc = vcomic.getIntro();
            this.pubTime = vcomic.getCreatetime();

            this.isFree = !vcomic.getChargeable();
            this.cover = vcomic.getCover();
            this.point = 0;
            this.updateTime = vcomic.getUpdatetime();
            this.pointNumber = 0;
            this.commentCount = vcomic.getCommentCount();
            this.price = vcomic.getPrice();

            this.isBuy = vcomic.getIsBuy();

            FieldFilterUtil.filter(this, fields);
        } else if (obj.getClass() == VComicUserPurchaseRecordsFh.class) {
            VComicUserPurchaseRecordsFh rcord = (VComicUserPurchaseRecordsFh) obj;
            // A record with a non-null id counts as a purchase; no other record field is read, and
            // this overlay is not passed through filtering.
            if (rcord.getId() != null) {
                this.isBuy = true;
            } else {
                this.isBuy = false;
            }
        } else if (obj.getClass() == VComicPlus.class) {
            // Only iapid is copied, as for Comic, so it can be laid over a filled magazine.
            this.iapid = ((VComicPlus) obj).getIapid();
        } else {
            // Any other type is only logged and no fields change.
            Logger.getLogger(this.getClass().getName()).info("只支持Article对象");
        }
    }

    public List<MagChapter> getMagChapters() {
        return magChapters;
    }

    public void setMagChapters(List<MagChapter> magChapters) {
        this.magChapters = magChapters;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(Integer pointNumber) {
        this.pointNumber = pointNumber;
    }

    public Integer getVol() {
        return vol;
    }

    public void setVol(Integer vol) {
        this.vol = vol;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getIapid() {
        return iapid;
    }

    public void setIapid(String iapid) {
        this.iapid = iapid;
    }

    public Boolean getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(Boolean isBuy) {
        this.isBuy = isBuy;
    }

    public Boolean getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

	public Integer getVolYear() {
		return volYear;
	}

	public void setVolYear(Integer volYear) {
		this.volYear = volYear;
	}


}
