/*
 * Holds one chapter as boxed fields with getters and setters, extending BaseBean, with no logic of
 * its own. Links to other records are bare ids (article, menu, column, fee), and the chapter's
 * details and column title are plain references a caller attaches. Only isBuy has a starting
 * value; every other field is null until set.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;
import java.util.List;

/**
 * A chapter of an Article. price, isBuy, listDetail and the column title are worked out per
 * request and not stored.
 */
public class Chapter extends BaseBean{
	private Integer id;
	private Integer articleId;
	/**
	 * menuId is stored on the chapter as well as on its article; nothing in this class keeps the
	 * two equal.
	 */
	private Integer menuId;
	private Integer columnId;	//所属栏目
	private String title;
	private String desc;
	private String author;
	private Integer vol;	//章节号
	private Integer countPage;	//包含页数
	private String img;	//封面图片
	private Integer index;	//排序,大的在前
	private Boolean publish;
	private Date pubTime;
	private Date createtime;
	private Boolean isfree;
	/**
	 * feeId and price are separate fields; neither setter derives or updates the other.
	 */
	private Integer feeId;	//资费id
	private Float price;	//按文章计算的章节价格
	/**
	 * isBuy is the only initialized field, so a new chapter reads false rather than null until
	 * marked bought; setIsBuy(null) can still make it null, and an unboxing test would then throw.
	 */
	private Boolean isBuy=false;	//客户端标示,是否已购买
	/**
	 * setListDetail keeps the given list itself, not a copy, so later changes to that list show
	 * through this chapter.
	 */
	private List<Detail> listDetail;
	/**
	 * column holds a title and columnId an id; setting one does not change the other, so a caller
	 * that moves a chapter to another column must set both.
	 */
	private String column;	//栏目名称

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getArticleId() {
		return articleId;
	}
	public void setArticleId(Integer articleId) {
		this.articleId = articleId;
	}
	public Integer getMenuId() {
		return menuId;
	}
	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}
	public Integer getColumnId() {
		return columnId;
	}
	public void setColumnId(Integer columnId) {
		this.columnId = columnId;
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
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public Integer getVol() {
		return vol;
	}
	public void setVol(Integer vol) {
		this.vol = vol;
	}
	public Integer getCountPage() {
		return countPage;
	}
	public void setCountPage(Integer countPage) {
		this.countPage = countPage;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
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
	public Boolean getIsfree() {
		return isfree;
	}
	public void setIsfree(Boolean isfree) {
		this.isfree = isfree;
	}
	public Integer getFeeId() {
		return feeId;
	}
	public void setFeeId(Integer feeId) {
		this.feeId = feeId;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Boolean getIsBuy() {
		return isBuy;
	}
	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}
	public List<Detail> getListDetail() {
		return listDetail;
	}
	public void setListDetail(List<Detail> listDetail) {
		this.listDetail = listDetail;
	}
	public String getColumn() {
		return column;
	}
	public void setColumn(String column) {
		this.column = column;
	}
}
