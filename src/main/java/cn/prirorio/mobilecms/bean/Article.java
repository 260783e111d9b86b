/*
 * Carries one article as boxed fields with getters and setters, extending BaseBean, plus init(),
 * the only member with logic. Because every field is a wrapper or reference type, an unset value
 * is null, and code that unboxes one (comparing index, adding to pointNumber) throws
 * NullPointerException unless init() or a setter ran first. The chapter list, tag and app ids, fee
 * and paths are plain references that callers attach and read back unchanged.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;
import java.util.List;

/**
 * A magazine issue or a comic (see menuId), made of chapters. Tags, apps, chapters, the buy flag,
 * fee, package and paths are filled in per request and not stored.
 */
public class Article extends BaseBean{
	private Integer id;
	private Integer menuId;	//所属菜单,参见Menu
	private String title;
	private String desc;	//简介
	private String thumb;	//封面
	private String author;
	private Integer number;	//总期号
	private Integer volYear;	//当年的期号
	private Date pubTime;
	private Date createtime;
	private Boolean publish;
	/**
	 * publish, isfree, price and iapid get no default from init(), so they remain null unless the
	 * form or caller sets them.
	 */
	private Boolean isfree;
	private Float price;
	private String iapid;	//app商店支付码
	private Integer freeChapter;	//免费章节数
	private Float priceChapter;	//章节价格
	private Boolean isOver;	//是否完结
	private Boolean recommend;	//编辑推荐
	private Integer index;	//排序,大的在前
	private Float point;	//评分
	private Integer pointNumber;	//评分人数
	private Integer commentCount;
	private String username;	//最后编辑的管理员
	/**
	 * setTags and setAppIds store the caller's array itself, not a copy, so changing that array
	 * later changes what this article reports; a null array is kept as null.
	 */
	private Integer[] tags;	//标签id,LinkTag type 1
	private Integer[] appIds;	//程序id,LinkTag type 11
	/**
	 * listChapter, like fee, is held by reference; the setter keeps whatever list it is given,
	 * including null or a list the caller goes on changing.
	 */
	private List<Chapter> listChapter;
	private Boolean isBuy;	//客户端标示,是否已购买
	private Fee fee;
	private String catalog;	//分类名称
	private String pkg;	//离线包地址
	private Long pkgSize;
	private Boolean hasZip;	//是否已生成离线包
	private String thumbContextPath;	//前端访问的封面地址

	/**
	 * Defaults for a new article, called before the first save: counters start at 0, and the flags
	 * and chapter pricing that readers unbox are never left null.
	 */
	public void init(){
		// Each line replaces only a null, so values already set survive: an article whose form set
		// point to 4.5 keeps 4.5, and calling init() a second time changes nothing.
		if(point==null) point=0f;
		if(pointNumber==null) pointNumber=0;
		// commentCount starts at 0, so a later increment has a number to add to instead of null.
		if(commentCount==null) commentCount=0;
		// index 0 is the neutral sort value; with larger values sorted first, an article with
		// index 5 lists ahead of a new one.
		if(index==null) index=0;
		// isOver and recommend default to false, so a new article reads as not finished and not
		// recommended rather than null.
		if(isOver==null) isOver=false;
		if(recommend==null) recommend=false;
		// freeChapter 0 means no chapter is counted free, and priceChapter 0 means no per-chapter
		// price, until an editor sets them.
		if(freeChapter==null) freeChapter=0;
		if(priceChapter==null) priceChapter=0f;
		// pubTime falls back to the moment init() runs, so an article saved without a publish time
		// is dated now; createtime is left for the caller.
		if(pubTime==null) pubTime=new Date();
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMenuId() {
		return menuId;
	}
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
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
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	public Integer getVolYear() {
		return volYear;
	}
	public void setVolYear(Integer volYear) {
		this.volYear = volYear;
	}
	public Date getPubTime() {
		return pubTime;
	}
	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Boolean getIsfree() {
		return isfree;
	}
	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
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
	public Integer getFreeChapter() {
		return freeChapter;
	}
	public void setFreeChapter(Integer freeChapter) {
		this.freeChapter = freeChapter;
	}
	public Float getPriceChapter() {
		return priceChapter;
	}
	public void setPriceChapter(Float priceChapter) {
		this.priceChapter = priceChapter;
	}
	public Boolean getIsOver() {
		return isOver;
	}
	public void setIsOver(Boolean isOver) {
		this.isOver = isOver;
	}
	public Boolean getRecommend() {
		return recommend;
	}
	public void setRecommend(Boolean recommend) {
		this.recommend = recommend;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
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
	public Integer getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer[] getTags() {
		return tags;
	}
	public void setTags(Integer[] tags) {
		this.tags = tags;
	}
	public Integer[] getAppIds() {
		return appIds;
	}
	public void setAppIds(Integer[] appIds) {
		this.appIds = appIds;
	}
	public List<Chapter> getListChapter() {
		return listChapter;
	}
	public void setListChapter(List<Chapter> listChapter) {
		this.listChapter = listChapter;
	}
	public Boolean getIsBuy() {
		return isBuy;
	}
	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}
	public Fee getFee() {
		return fee;
	}
	public void setFee(Fee fee) {
		this.fee = fee;
	}
	public String getCatalog() {
		return catalog;
	}
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
	public String getPkg() {
		return pkg;
	}
	public void setPkg(String pkg) {
		this.pkg = pkg;
	}
	public Long getPkgSize() {
		return pkgSize;
	}
	public void setPkgSize(Long pkgSize) {
		this.pkgSize = pkgSize;
	}
	public Boolean getHasZip() {
		return hasZip;
	}
	public void setHasZip(Boolean hasZip) {
		this.hasZip = hasZip;
	}
	public String getThumbContextPath() {
		return thumbContextPath;
	}
	public void setThumbContextPath(String thumbContextPath) {
		this.thumbContextPath = thumbContextPath;
	}
}
