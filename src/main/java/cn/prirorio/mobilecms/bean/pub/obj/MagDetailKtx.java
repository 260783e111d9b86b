/*
 * Builds an article response from a Detail record and, in a second call, splits the article's HTML
 * body into an ordered list of text and image blocks. The Detail call copies the header fields and
 * stores the raw body in both desc and descCopy. A later call with a Map of Thumb settings hands
 * descCopy to resizeDesc, which appends MagDetailDesc blocks to descs and rewrites desc as
 * simplified HTML whose images point at thumbnail URLs. Order matters: descCopy is set only by the
 * Detail call, so a Map call on a fresh object leaves descs unset.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Thumb;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.response.ResponseBase;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.HtmlFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

@ApiClassField(name = "文章内容", intro = "看天下文章的内容", host = "ktx", imgPath = "detail", thumbs = "magdetailicon:icon", className = "MagDetail")
public class MagDetailKtx implements Bean, Serializable {

    @ApiField(name = "id", demo = "123", intro = "章节编号")
    private Integer id;

    @ApiField(name = "title", demo = "2012真的是世界末日?", intro = "文章标题")
    String title;
    @ApiField(name = "icon", demo = "http://xxx.jpg", intro = "文章小图标地址")
    String icon;

    @ApiField(name = "desc", demo = "这是一本神奇的杂志", intro = "文字内容")
    private String desc;

    /**
     * This unannotated copy keeps the original body, so a later Map call still parses the source
     * HTML after resizeDesc has rewritten desc.
     */
    private String descCopy;

    @ApiField(name = "author", demo = "王卯卯", intro = "作者")
    private String author;
    @ApiField(name = "cat_id", demo = "12", intro = "类别id")
    private Integer catId;
    @ApiField(name = "pub_time", demo = "2011-12-12 00:00:00", intro = "发布时间")
    private Date pubTime;

    @ApiField(name = "comment_count", demo = "12", intro = "评论人数")
    Integer commentCount;

    @ApiField(name = "descs", type = MagDetailDesc[].class, intro = "按文章段落格式化的desc内容列表,包含图片或文字")
    private List<MagDetailDesc> descs;

    @Override
    public <T> void addObjectData(T obj, String fields) {
        // As in MagDetail, the branch is chosen by exact class; subclasses fall through to the log
        // branch.
        if (obj.getClass() == cn.prirorio.mobilecms.bean.Detail.class) {
            this.id = ((cn.prirorio.mobilecms.bean.Detail) obj).getId();
            this.icon = ((cn.prirorio.mobilecms.bean.Detail) obj).getThumb();
            this.desc = ((cn.prirorio.mobilecms.bean.Detail) obj).getDesc();
            this.descCopy = ((cn.prirorio.mobilecms.bean.Detail) obj).getDesc();
            this.author = ((cn.prirorio.mobilecms.bean.Detail) obj)
                    .getAuthor();
            this.title = ((cn.prirorio.mobilecms.bean.Detail) obj).getTitle();
            this.catId = ((cn.prirorio.mobilecms.bean.Detail) obj).getCatId();
            this.pubTime = ((cn.prirorio.mobilecms.bean.Detail) obj)
                    .getPubTime();
            this.commentCount = ((cn.prirorio.mobilecms.bean.Detail) obj)
                    .getCommentCount();
            FieldFilterUtil.filter(this, fields);

        } else if (Map.class.isAssignableFrom(obj.getClass())) {
            // The cast is unchecked, so any Map is accepted, but resizeDesc looks up the key
            // "magdetail" and expects a Thumb there. The return value is ignored; the results land
            // in descs and desc.
            resizeDesc(descCopy, fields, (Map<String, Thumb>) obj);
            FieldFilterUtil.filter(this, fields);
        } else {
            Logger.getLogger(getClass().getName()).info("只支持Detail对象");
        }
    }

    /**
     * 解析一段内容。格式化为MagDetailDesc的列表
     */
    private List<MagDetailDesc> resizeDesc(String desc, String fields,
                                           Map<String, cn.prirorio.mobilecms.bean.Thumb> thumb) {
        // On a null body it returns before touching descs or desc, so both keep their earlier
        // values.
        if (desc == null) {
            return new ArrayList<MagDetailDesc>();
        }

        // This whole-body list of img tags is only printed at the end; the blocks come from the
        // per-paragraph scan below.
        List<String> list = HtmlFilter.getFilter("<\\s*img\\s+([^>]*)\\s*>",
                desc);
        // Only content inside <p ...>...</p> is parsed, so text or images outside paragraphs never
        // reach descs.
        List<String> listdesc = HtmlFilter.getFilter("<p.*?>(.*?)</p>", desc);

        // descs is created once and then appended to, so running the Map branch twice on one
        // object duplicates every block.
        if (descs == null) {
            descs = new ArrayList<MagDetailDesc>();
        }


        String currentdesc = null;
        List<String> listimg = null;
        String[] listdes = null;
        for (int i = 0; i < listdesc.size(); i++) {
            currentdesc = listdesc.get(i);
            listimg = HtmlFilter.getFilter("<\\s*img\\s+([^>]*)\\s*>",
                    currentdesc);
            // Splitting on the same img pattern yields the text around the images, so piece j is
            // followed by image j. For example, "A<img src="x.jpg">B" gives pieces "A" and "B" and
            // one image, which become the blocks text A, image x.jpg, text B.
            listdes = currentdesc.split("<\\s*img\\s+([^>]*)\\s*>");
            for (int j = 0; j < listdes.length; j++) {
                // A blank piece, such as the empty text before a leading image, adds no text block
                // but still lets image j be emitted.
                if (!listdes[j].trim().equals("")) {
                    MagDetailDesc des = new MagDetailDesc();
                    String tmpdes = HtmlFilter.htmlTagFilter("img", listdes[j]);
                    tmpdes = HtmlFilter.htmlTagFilter("a", tmpdes);
                    tmpdes = HtmlFilter.htmlTagFilter("p", tmpdes);
                    des.addObjectData(tmpdes, fields);
                    descs.add(des);
                }

                // Images are emitted only while j is below the number of text pieces, because the
                // loop runs over pieces, not images.
                if (listimg.size() > j) {
                    MagDetailDesc des = new MagDetailDesc();
                    List<String> liststc = HtmlFilter.getFilter("src=\"([^\"]+)\"", listimg.get(j));
                    des.addObjectData(liststc.get(0).split("\"")[1], fields);
                    descs.add(des);
                }
            }
        }

        // 用格式化后的段落重新拼出desc
        this.desc = "";
        ResponseBase resp = new ResponseBase();
        new Thumb();
        List<MagDetailDesc> descslist = this.descs;
        // Rebuilds desc from every accumulated block, reading the Copy fields. Non-blank text is
        // wrapped as <p>…<br/></p>. An image path goes to ResponseBase.getThumbUrl together with
        // the interface context path, the "magdetail" Thumb and the kind "detail".
        for (MagDetailDesc dd : descslist) {
            // 单独过滤文字desc
            if (dd.getDescTypeCopy() == 0) {
                // The comparison unboxes descTypeCopy; each block made from a String has it set,
                // so it is not null here.
                if (!dd.getDescTextCopy().trim().equals("")) {
                    this.desc += ("<p>" + dd.getDescTextCopy() + "<br/></p>");
                }
            } else if (dd.getDescTypeCopy() == 1) {
                // 将desc 中的大图替换为小图
                this.desc += ("<p><img src=\"" + resp.getThumbUrl(
                        Config.getMessage("contextpath.interface"),
                        thumb.get("magdetail"), dd.getDescImgCopy(), "detail")
                        + "\"/></p>");
            }
        }

        System.out.println(list);
        return null;
    }

    /**
     * 对List对象进行处理
     *
     * @param listDetail
     * @return
     */
    public static List<MagDetailKtx> parseMagDetail(List<Detail> listDetail) {
        // As in MagDetail, null or empty input returns null rather than an empty list.
        List<MagDetailKtx> list = null;
        if (listDetail != null && listDetail.size() > 0) {
            list = new ArrayList<MagDetailKtx>();
            for (Detail detail : listDetail) {
                MagDetailKtx ccpt = new MagDetailKtx();
                ccpt.addObjectData(detail, "id,img,thumb");
                list.add(ccpt);
            }
            return list;
        }
        return list;
    }

    public Date getPubTime() {
        return pubTime;
    }

    public void setPubTime(Date pubTime) {
        this.pubTime = pubTime;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public List<MagDetailDesc> getDescs() {
        return descs;
    }

    public void setDescs(List<MagDetailDesc> descs) {
        this.descs = descs;
    }
}
