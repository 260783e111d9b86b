/*
 * Content item bean whose fields carry @ApiField or @ApiFieldAdmin names, for example desc as
 * "content" and listfocus as "textLocation". Several getters derive their values instead of
 * returning the raw field. The thumbnail getters fall back to paths built from the inherited
 * context path and file path, or to a configured default image. getPrice reports zero for free
 * items, and getIapid builds an identifier for one menu when none is set.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiFieldAdmin;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.Date;
import java.util.List;

public class Detail extends BaseBean{
	@ApiFieldAdmin(value="id")
	@ApiField("id")
	private Integer id;
	@ApiField("title")
	@ApiFieldAdmin(value = "title")
	private String title;
	/**
	 * Defaults to 0 rather than null.
	 */
	@ApiField("preview")
	private Integer preview=0;
	private Integer[] tags;	//标签id列表
	@ApiField("price")
	private Float price;
	@ApiField("iapid")
	private String iapid;
	private String thumb;
	@ApiField("imageURL")
	private String thumbContextPath;
	@ApiField("imageURLSmall")
	private String thumbSmallContextPath;
	@ApiField("content")
	private String desc;
	private Date createtime;
	@ApiField("img_height")
	private Integer imgHeight;
	@ApiField("img_width")
	private Integer imgWidth;
	private String imgExt;
	@ApiField("img_size")//大小
	private Long imgSize;
	private Integer menuId;
	private Integer articleId;
	private Integer chapterId;
	@ApiField("isfree")
	private Boolean isfree;
	@ApiField("isbuy")
	private Boolean isbuy=false;	//客户端标示，是否已购买
	@ApiField("date")
	private Date pubTime;
	private Boolean publish;
	private Integer index;	//展示的时候用来排序
	@ApiField(value="textLocation")
	private List<Focus> listfocus;
	@ApiField(value="author")
	private String author;
	private Float point;
	@ApiField("count_comment")
	private Integer commentCount;
	private Integer[] appIds;//程序id，参见AppChar
	private Integer pointNumber;	//评分人数
	private Integer catId;//分类id

	public Boolean getIsbuy() {
		return isbuy;
	}
	public void setIsbuy(Boolean isbuy) {
		this.isbuy = isbuy;
	}
	public Integer[] getAppIds() {
		return appIds;
	}
	public void setAppId(Integer[] appIds) {
		this.appIds = appIds;
	}
	public Integer getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	public Float getPoint() {
		return point;
	}
	public void setPoint(Float point) {
		this.point = point;
	}
	public Integer getPointNumber() {
		return pointNumber;
	}
	public void setPointNumber(Integer pointNumber) {
		this.pointNumber = pointNumber;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public List<Focus> getListfocus() {
		return listfocus;
	}
	public void setListfocus(List<Focus> listfocus) {
		this.listfocus = listfocus;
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
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Integer getArticleId() {
		return articleId;
	}
	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}
	
	public Boolean getIsfree() {
		return isfree;
	}
	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
	}
	public Date getPubTime() {
		return pubTime;
	}
	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public Integer getMenuId() {
		return menuId;
	}
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	public Integer getImgHeight() {
		return imgHeight;
	}
	public void setImgHeight(Integer imgHeight) {
		this.imgHeight = imgHeight;
	}
	public Integer getImgWidth() {
		return imgWidth;
	}
	public void setImgWidth(Integer imgWidth) {
		this.imgWidth = imgWidth;
	}
	public String getImgExt() {
		return imgExt;
	}
	public void setImgExt(String imgExt) {
		this.imgExt = imgExt;
	}
	public Long getImgSize() {
		return imgSize;
	}
	public void setImgSize(Long imgSize) {
		this.imgSize = imgSize;
	}

	public Integer getChapterId() {
		return chapterId;
	}
	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	/**
	 * The derived value is computed on each call and not stored. With contextpath "/cms", filepath
	 * "/up/" and thumb "a.jpg", the result is "/cms/up/a.jpg". An empty or null thumb yields
	 * contextpath plus the "default.thumb" config value.
	 */
	public String getThumbContextPath() {
		if(thumbContextPath==null){
			if(getThumb()!=null&&!getThumb().equals("")){
				return getContextpath()+getFilepath()+getThumb();
			}else{
				return getContextpath()+Config.getMessage("default.thumb");
			}
		}
		return thumbContextPath;
	}
	public void setThumbContextPath(String thumbContextPath) {
		this.thumbContextPath = thumbContextPath;
	}

	/**
	 * The thumb check comes first, so an empty thumb returns the default image even when
	 * thumbSmallContextPath is set. Otherwise the explicit value wins. Failing that, the result
	 * inserts the createtime date path and appends "_200x300.jpeg" after the full thumb, giving
	 * for example "a.jpg_200x300.jpeg".
	 */
	public String getThumbSmallContextPath() {
		if(getThumb()!=null&&!getThumb().equals("")){
			if(thumbSmallContextPath==null){
				return getContextpath()+getFilepath()+ FormatText.getPathFromDate(getCreatetime())+getThumb()+"_200x300.jpeg";
			}else{
				return thumbSmallContextPath;
			}
		}
		return getContextpath()+Config.getMessage("default.thumb");
	}
	public void setThumbSmallContextPath(String thumbSmallContextPath) {
		this.thumbSmallContextPath = thumbSmallContextPath;
	}
	public Integer getPreview() {
		return preview;
	}
	public void setPreview(Integer preview) {
		this.preview = preview;
	}

	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	/**
	 * When isfree is true, the price field itself is overwritten with 0. A later setIsfree(false)
	 * therefore does not bring back the earlier price. A null isfree leaves the price untouched.
	 */
	public Float getPrice() {
		if(getIsfree()!=null&&getIsfree()){
			price=0f;
		}
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	/**
	 * Only when iapid is unset, id is known and menuId equals Menu.MENU_COOIMAGE, this returns the
	 * fixed prefix followed by the id, for example id 42 gives the prefix plus "42". The derived
	 * value is not stored.
	 */
	public String getIapid() {
		if(iapid==null&&getId()!=null&&getMenuId()==Menu.MENU_COOIMAGE){
			return "com.haifeng.vistafenghui.coolimage"+getId();
		}
		return iapid;
	}
	public void setIapid(String iapid) {
		this.iapid = iapid;
	}
	public Integer[] getTags() {
		return tags;
	}
	public void setTags(Integer[] tags) {
		this.tags = tags;
	}
	public Integer getCatId() {
		return catId;
	}
	public void setCatId(Integer catId) {
		this.catId = catId;
	}
	
}
