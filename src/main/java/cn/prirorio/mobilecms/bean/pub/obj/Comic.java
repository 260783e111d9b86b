/*
 * Builds the API view of a comic from one of several source beans. addObjectData picks a branch by
 * the exact runtime class of its argument: Article, VComicComics, VComicComicsFh or VComicPlus. It
 * copies fields across and derives flags, categories, pay mode and original price. The first three
 * branches then pass the finished object to FieldFilterUtil.filter with the requested field list.
 * The ApiField annotations give each property its public name, demo value and description, and the
 * getters and setters expose every field.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.VComicComics;
import cn.prirorio.mobilecms.bean.VComicComicsFh;
import cn.prirorio.mobilecms.bean.VComicPlus;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;
import cn.prirorio.mobilecms.util.Config;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "漫画", intro = "漫画",host = "fh", imgPath = "article", thumbs = {"comic:cover" })
public class Comic implements Bean,Serializable{
	private static final long serialVersionUID = 1L;
	@ApiField(name = "id",demo="123",intro="漫画ID")
	private Integer id;
	@ApiField(name = "title",demo="奥运股事",intro="漫画标题")
	String title;
	@ApiField(name = "desc",demo="这是一个关于奥运的故事",intro="简介")
	String desc;
	@ApiField(name = "pub_time",demo="2012-12-20 00:00:00",intro="发布时间")
	Date pubTime;
	@ApiField(name = "is_free",demo="true",intro="是否免费")
	Boolean isFree;
	@ApiField(name = "is_favorites",demo="true",intro="是否收藏")
	Boolean isFavorites;
	@ApiField(name = "is_mag",demo="true",intro="是否是杂志, 杂志为true,普通漫画为false")
	Boolean isMag;
	@ApiField(name = "cover",demo="http://abc.action?name=afeawef.jpg",intro="封面图片")
	String cover;
	@ApiField(name = "point",demo="5.5",intro="分数")
	Integer point;
	@ApiField(name = "update_time",demo="2012-12-20 00:00:00",intro="最后更新时间")
	Date updateTime;
	@ApiField(name = "point_number",demo="12",intro="评分人数")
	Integer pointNumber;
	@ApiField(name = "vol",demo="12",intro="期号")
	Integer vol;
	@ApiField(name = "comment_count",demo="12",intro="评论数量")
	Integer commentCount;
	@ApiField(name = "price",demo="12",intro="价格")
	Float price;
	@ApiField(name = "iapid",demo="com.example.comic.123",intro="app商店支付码")
	String iapid;
	@ApiField(name = "is_over",demo="true",intro="是否已经完结")
	Integer isOver;
	@ApiField(name = "author",demo="小纯洁",intro="作者")
	String author;
	@ApiField(name = "price_chapter",demo="1.2",intro="章节价格")
	Float priceChapter;
	@ApiField(name = "is_recommend",demo="true",intro="编辑推荐,不推荐使用,以后版本可能消失")
	Boolean isRecommend;
	@ApiField(name = "recommend_count",demo="12",intro="推荐数/顶数,替代原来的评分")
	Integer recommendCount;
	@ApiField(name = "chapter_count",demo="12",intro="包含章节数,2.0支持")
	Integer chapterCount;
	
	@ApiField(name = "comic_chapters",intro="章节信息",type = ComicChapter[].class)
	List<ComicChapter> comicChapters;
	@ApiField(name = "price_original",demo="true",intro="原始价格,如果有降价促销,显示的原始价格,2.0支持")
	Float priceOriginal;
	@ApiField(name = "pay_mode",demo="0",intro="如果付费的话,0:按本支付,1:按章节支付")
	Integer payMode;
	@ApiField(name = "title_last_chapter",demo="第2章",intro="最后更新的章节标题")
	String titleLastChapter;
	@ApiField(name = "price_type",demo="1",intro="推荐类型，0无促销，1限时免费，2冰点降价,3精品推荐")
	Integer priceType;
	@ApiField(name = "free_chapter",demo="1",intro="免费章节数, 如果是付费内容,这个数值代表前几章是免费,可以预览的")
	Integer freeChapter;
	@ApiField(name = "cat_form",demo="",intro="体裁/形式",type = ComicCat[].class)
	List<ComicCat> catForm;
	@ApiField(name = "cat_theme",demo="",intro="主题/题材",type = ComicCat[].class)
	List<ComicCat> catTheme;
	@ApiField(name = "cat_type",demo="",intro="内容类型",type =ComicCat[].class)
	List<ComicCat> catType;
	@ApiField(name = "cat_taste",demo="",intro="口味",type =ComicCat[].class)
	List<ComicCat> catTaste;
	@ApiField(name = "reading_order",demo="0:从左至右 1:从右至左",intro="阅读顺序")
	Integer readingOrder;
	@ApiField(name = "hit_count",demo="23",intro="点击次数")
	Integer hitCount;

	// Carries no ApiField annotation and is never assigned by addObjectData, so it holds a value
	// only after setCreatetime is called.
	private Date createtime;

	// Each branch writes only the fields it knows about and leaves the rest as they were. The Fh
	// branch, for example, never touches isMag or author. Reusing one instance for two sources
	// therefore merges their values.
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The comparison is on the exact class, so a subclass of Article does not match here and
		// falls through to the log-only branch.
		if (obj.getClass() == Article.class) {
			id = ((Article) obj).getId();
			title = ((Article) obj).getTitle();
			this.desc = ((Article) obj).getDesc();
			this.pubTime = ((Article) obj).getPubTime();
			this.isFree = ((Article) obj).getIsfree();
			cover = ((Article) obj).getThumb();
			// A null score becomes 0. If the source value has a fraction, intValue drops it, so
			// 5.5 is stored as 5.
			point = (((Article) obj).getPoint() == null) ? 0 : ((Article) obj)
					.getPoint().intValue();
			// Article offers no separate update time, so the publish time fills both pubTime and
			// updateTime.
			updateTime = ((Article) obj).getPubTime();
			pointNumber = ((Article) obj).getPointNumber();
			vol = ((Article) obj).getNumber();
			commentCount = ((Article) obj).getCommentCount();
			price = ((Article) obj).getPrice();
			iapid = ((Article) obj).getIapid();
			// The source boolean is turned into 1 or 0 because isOver is exposed as an Integer.
			isOver = ((Article) obj).getIsOver() ? 1 : 0;
			author = ((Article) obj).getAuthor();
			priceChapter = ((Article) obj).getPriceChapter();
			isRecommend = ((Article) obj).getRecommend();
			// Only this branch fills comicChapters; the other sources leave it unset.
			this.comicChapters = ComicChapter.parseComicChapter(((Article) obj).getListChapter());
			// Filtering runs last, after every field is set, so it works on the final values.
			FieldFilterUtil.filter(this, fields);

		}
		else if (obj.getClass() == VComicComics.class) {
			VComicComics vcomic = (VComicComics)obj;
			id = vcomic.getId();
			title = vcomic.getName();
			this.desc = vcomic.getIntro();
			this.pubTime = vcomic.getCreatetime();
			// Free is the inverse of chargeable, and the pricing steps below rely on this flag.
			this.isFree = !vcomic.getChargeable();
			cover = vcomic.getCover();
			// This source has no rating, so point and pointNumber are fixed at 0, and
			// recommendCount carries the vote count instead.
			point = 0;
			updateTime = vcomic.getUpdatetime();
			pointNumber = 0;
			commentCount = (vcomic.getCommentCount());
			price = vcomic.getPrice();
			chapterCount = vcomic.getChapterCount();
			recommendCount = vcomic.getRecommendCount();	
			hitCount = vcomic.getHitCount();
			titleLastChapter = vcomic.getTitleLastChapter();
			// Any type other than 0 counts as a magazine, so both 1 and 2 give true.
			isMag = (vcomic.getType()==0)?false:true;
			// The four category lists are built only when creation exists, and each one only when
			// its source value is non-null. Otherwise the list stays null rather than empty.
			if(vcomic.getCreation()!=null){
				this.readingOrder = vcomic.getCreation().getReadingOrder();
				if(vcomic.getCreation().getForm()!=null){
					this.catForm = ComicCat.getListComicCat(Cat.getListCatForm(vcomic.getCreation().getForm()));
				}
				if(vcomic.getCreation().getTheme()!=null){
					this.catTheme = ComicCat.getListComicCat(Cat.getListCatTheme(vcomic.getCreation().getTheme().intValue()));
				}				
				if(vcomic.getCreation().getCategory()!=null){
					this.catType = ComicCat.getListComicCat(Cat.getListCatType(vcomic.getCreation().getCategory().intValue()));
				}				
				if(vcomic.getCreation().getTaste()!=null){
					this.catTaste = ComicCat.getListComicCat(Cat.getListCatTaste(vcomic.getCreation().getTaste().intValue()));
				}					
			}
			// A creative process of 1 gives isOver 1, and any other non-null value gives 0.
			// Without that value, type 1 forces 1. If neither holds, isOver keeps its previous
			// value, which is null on a new object.
			if(vcomic.getCreation()!=null&&vcomic.getCreation().getCreativeProcess()!=null){
				this.isOver = vcomic.getCreation().getCreativeProcess() == 1 ? 1 : 0;
			}
			else if(vcomic.getType()==1){
				this.isOver = 1;
			}
			
			// The creator's nickname is used when there is one; otherwise author is set to a fixed
			// default string.
			if(vcomic.getCreation()!=null&&vcomic.getCreation().getUser()!=null){
				this.author = vcomic.getCreation().getUser().getNickName();
			}
			else{
				this.author = "示例平台" ;
			}
			// iapid, priceType and freeChapter come only from plus, so without it they keep their
			// previous values.
			if(vcomic.getPlus()!=null){
				this.iapid = vcomic.getPlus().getIapid();
				this.priceType = vcomic.getPlus().getPriceType();
				this.freeChapter = vcomic.getPlus().getFreeChapter();
			}
			
			// priceOriginal is set in two cases. A free comic with PRICE_TYPE_FREE gets the
			// configured "price.free" value. A paid comic with PRICE_TYPE_DOWN gets price ×
			// "price.down", rounded to at most two decimals. For example, 3 × 1.333 = 3.999
			// formats as "4" and is stored as 4.0. In every other case priceOriginal is left
			// unchanged.
			if (vcomic.getPlus() != null) {
				if (vcomic.getPlus() != null && vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_FREE && isFree) {
					this.setPriceOriginal(Config.getMessageFloat("price.free")); 
				}
				else if (vcomic.getPlus() != null && vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_DOWN && !isFree) {
					// Formatting and parsing the product back is what limits the stored float to
					// two decimals.
					NumberFormat nf=  NumberFormat.getNumberInstance();
					nf.setMaximumFractionDigits(2);
					this.setPriceOriginal(Float.parseFloat(nf.format(this.getPrice() * Config.getMessageFloat("price.down"))));
				}
			}
			// payMode is set only for chargeable comics: type 1 gives 0 and any other type gives
			// 1. Free comics leave payMode unchanged, which is null on a new object.
			if(vcomic.getChargeable()){
				if(vcomic.getType()==1){
					//单本支付
					this.payMode = 0;
				}
				else{
					
					this.payMode = 1;
				}
			}
			
			FieldFilterUtil.filter(this, fields);
		}
		else if (obj.getClass() == VComicComicsFh.class) {
			// Fills the same core fields as the VComicComics branch. It does not fill isMag, the
			// categories, author, isOver, iapid, priceType, freeChapter or titleLastChapter.
			VComicComicsFh vcomic = (VComicComicsFh)obj;
			id = vcomic.getId();
			title = vcomic.getName();
			this.desc = vcomic.getIntro();
			this.pubTime = vcomic.getCreatetime();
			this.isFree = !vcomic.getChargeable();
			cover = vcomic.getCover();
			point = 0;
			updateTime = vcomic.getUpdatetime();
			pointNumber = 0;
			commentCount = (vcomic.getCommentCount());
			price = vcomic.getPrice();
			chapterCount = vcomic.getChapterCount();
			recommendCount = vcomic.getRecommendCount();	
			hitCount = vcomic.getHitCount();
			// Unlike the previous branch, payMode is always assigned here, whether or not the
			// comic is chargeable. Type 1 gives 0. Type 0 with priceMode 1 gives 1, and type 0
			// with priceMode 2 gives 0. Every other case, including a null creation, gives 1.
			if(vcomic.getType()==1){
				this.payMode = 0;
			}
			else if(vcomic.getType()==0&&vcomic.getCreation()!=null&&vcomic.getCreation().getPriceMode()==1){ 
				this.payMode = 1;
			}
			else if(vcomic.getType()==0&&vcomic.getCreation()!=null&&vcomic.getCreation().getPriceMode()==2){ 
				this.payMode = 0;
			}
			else
			{
				this.payMode = 1;
			}
			// Here a non-free comic with PRICE_TYPE_DOWN gets price × "price.down" without
			// rounding. A free comic with PRICE_TYPE_FREE gets "price.free".
			if(vcomic.getPlus()!=null){
				if (vcomic.getPlus() != null && vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_DOWN && !isFree) {
					this.setPriceOriginal(this.getPrice() * Config.getMessageFloat("price.down")); 
				}
				else if (vcomic.getPlus() != null && vcomic.getPlus().getPriceType() == VComicPlus.PRICE_TYPE_FREE && isFree) {
					this.setPriceOriginal(Config.getMessageFloat("price.free")); 
				} 
			}
			FieldFilterUtil.filter(this, fields);
		}
		else if (obj.getClass() == VComicPlus.class) {
			VComicPlus plus = (VComicPlus)obj;
			iapid = plus.getIapid();

		}
		else{
			// Unsupported classes only produce an info log entry, and the object is left as it
			// was.
			Logger.getLogger(this.getClass().getName()).info("只支持Article对象");
		}
	}
	public Integer getHitCount() {
		return hitCount;
	}

	public void setHitCount(Integer hitCount) {
		this.hitCount = hitCount;
	}
	public List<ComicCat> getCatForm() {
		return catForm;
	}

	public void setCatForm(List<ComicCat> catForm) {
		this.catForm = catForm;
	}

	public List<ComicCat> getCatTheme() {
		return catTheme;
	}

	public void setCatTheme(List<ComicCat> catTheme) {
		this.catTheme = catTheme;
	}

	public List<ComicCat> getCatType() {
		return catType;
	}

	public void setCatType(List<ComicCat> catType) {
		this.catType = catType;
	}

	public List<ComicCat> getCatTaste() {
		return catTaste;
	}

	public void setCatTaste(List<ComicCat> catTaste) {
		this.catTaste = catTaste;
	}
	
	
	
	public Integer getReadingOrder() {
		return readingOrder;
	}

	public void setReadingOrder(Integer readingOrder) {
		this.readingOrder = readingOrder;
	}

	public Integer getFreeChapter() {
		return freeChapter;
	}

	public void setFreeChapter(Integer freeChapter) {
		this.freeChapter = freeChapter;
	}

	// Every field starts as null until addObjectData or a setter fills it.
	public Comic() {

	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;

	}
	public List<ComicChapter> getComicChapters() {
		return comicChapters;
	}

	public void setComicChapters(List<ComicChapter> comicChapters) {
		this.comicChapters = comicChapters;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return the pubTime
	 */
	public Date getPubTime() {
		return pubTime;
	}

	/**
	 * @param pubTime
	 *            the pubTime to set
	 */
	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	/**
	 * @return the isFree
	 */
	public Boolean getIsFree() {
		return isFree;
	}

	/**
	 * @param isFree
	 *            the isFree to set
	 */
	public void setIsFree(Boolean isFree) {
		this.isFree = isFree;
	}

	/**
	 * @return the cover
	 */
	public String getCover() {
		return cover;
	}

	/**
	 * @param cover
	 *            the cover to set
	 */
	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * @return the point
	 */
	public Integer getPoint() {
		return point;
	}

	/**
	 * @param point
	 *            the point to set
	 */
	public void setPoint(Integer point) {
		this.point = point;
	}

	/**
	 * @return the updateTime
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return the pointNumber
	 */
	public Integer getPointNumber() {
		return pointNumber;
	}

	/**
	 * @param pointNumber
	 *            the pointNumber to set
	 */
	public void setPointNumber(Integer pointNumber) {
		this.pointNumber = pointNumber;
	}

	/**
	 * @return the vol
	 */
	public Integer getVol() {
		return vol;
	}

	/**
	 * @param vol
	 *            the vol to set
	 */
	public void setVol(Integer vol) {
		this.vol = vol;
	}

	/**
	 * @return the commentCount
	 */
	public Integer getCommentCount() {
		return commentCount;
	}

	/**
	 * @param commentCount
	 *            the commentCount to set
	 */
	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * @return the price
	 */
	public Float getPrice() {
		return price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * @return the iapid
	 */
	public String getIapid() {
		return iapid;
	}

	/**
	 * @param iapid
	 *            the iapid to set
	 */
	public void setIapid(String iapid) {
		this.iapid = iapid;
	}

	/**
	 * @return the isOver
	 */
	public Integer getIsOver() {
		// Returns 1, 0 or null, and it stays null when the source branch had nothing to decide
		// from.
		return isOver;
	}

	/**
	 * @param isOver
	 *            the isOver to set
	 */
	public void setIsOver(Integer isOver) {
		this.isOver = isOver;
	}

	/**
	 * @return the author
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * @param author
	 *            the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @return the priceChapter
	 */
	public Float getPriceChapter() {
		return priceChapter;
	}

	/**
	 * @param priceChapter
	 *            the priceChapter to set
	 */
	public void setPriceChapter(Float priceChapter) {
		this.priceChapter = priceChapter;
	}

	/**
	 * @return the isRecommend
	 */
	public Boolean getIsRecommend() {
		return isRecommend;
	}

	/**
	 * @param isRecommend
	 *            the isRecommend to set
	 */
	public void setIsRecommend(Boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	/**
	 * @return the recommendCount
	 */
	public Integer getRecommendCount() {
		return recommendCount;
	}

	/**
	 * @param recommendCount
	 *            the recommendCount to set
	 */
	public void setRecommendCount(Integer recommendCount) {
		this.recommendCount = recommendCount;
	}

	
	
	/**
	 * @return the chapterCount
	 */
	public Integer getChapterCount() {
		return chapterCount;
	}

	/**
	 * @param chapterCount the chapterCount to set
	 */
	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}

	/**
	 * @return the priceOriginal
	 */
	public Float getPriceOriginal() {
		// Non-null only when one of the two plus price-type conditions matched, or after a setter
		// call.
		return priceOriginal;
	}

	/**
	 * @param priceOriginal the priceOriginal to set
	 */
	public void setPriceOriginal(Float priceOriginal) {
		this.priceOriginal = priceOriginal;
	}

	// Per the field description, 0 means pay per book and 1 pay per chapter. A free VComicComics
	// source leaves it null.
	public Integer getPayMode() {
		return payMode;
	}

	public void setPayMode(Integer payMode) {
		this.payMode = payMode;
	}

	public String getTitleLastChapter() {
		return titleLastChapter;
	}

	public void setTitleLastChapter(String titleLastChapter) {
		this.titleLastChapter = titleLastChapter;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	// Only the VComicComics branch sets this flag, so it is null for the Article and Fh sources.
	public Boolean getIsMag() {
		return isMag;
	}

	public void setIsMag(Boolean isMag) {
		this.isMag = isMag;
	}

	// No addObjectData branch assigns this flag, so its value comes only from this setter.
	public Boolean getIsFavorites() {
		return isFavorites;
	}

	public void setIsFavorites(Boolean isFavorites) {
		this.isFavorites = isFavorites;
	}
	

}
