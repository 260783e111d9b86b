/*
 * Converts a VComicUserPurchaseRecordsFh purchase record into an order line for API output.
 * addObjectData chooses which id fields to fill from the content type, divides the two prices by
 * 100, and turns the two epoch-second times into Date values. It then passes itself and the field
 * list to FieldFilterUtil.filter. Fields that a content type does not use stay null.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VComicUserPurchaseRecordsFh;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.logging.Logger;

@ApiClassField(name = "订单商品", intro = "订单商品,2.x中取代原来的订单", host = "all" )
public class OrderProduct implements Bean,Serializable {
	@ApiField(name = "id", demo = "123",intro="ID")
	Integer id;
	@ApiField(name = "user_id", demo = "123",intro="用户编号")
	Integer userId;
	
	/**
	 * addObjectData also accepts content type 1, which fills only comicId.
	 */
	@ApiField(name = "content_type", demo = "1",intro="消费类型,0:漫画章节,2杂志")
	Integer contentType;
	
	@ApiField(name = "mag_id", demo = "123",intro="杂志id,contentType=2的时候存在")
	Integer magId;
	
	@ApiField(name = "comic_id", demo = "123",intro="漫画id,contentType=0的时候存在")
	Integer comicId;


	@ApiField(name = "title", demo = "贵吹灯",intro="漫画或杂志的标题")
	String title;

	@ApiField(name = "chapter_id", demo = "123",intro="漫画章节id,contentType=0的时候存在")
	Integer chapterId;
	
	@ApiField(name = "chapter_title", demo = "第一章",intro="漫画章节标题,当content_type=0的时候存在")
	String chapterTitle;
	
	
	@ApiField(name = "price", demo = "6.0",intro="原始价格")
	Float price;
	
	
	@ApiField(name = "discount_factor", demo = "0.5",intro="折扣数,1~0.01")
	Float discountFactor;

	@ApiField(name = "discounted_price", demo = "3.0",intro="折扣后价格")
	Float discountedPrice;

	

	@ApiField(name = "status", demo = "1",intro="0:成功完成,1:取消")
	Integer status;

	
	@ApiField(name = "purchase_time", demo = "2012-12-12 22:22:22",intro="成功完成时间")
	Date purchaseTime;
	@ApiField(name = "cancel_time", demo = "2012-12-12 22:22:22",intro="取消时间,当status=1的时候存在")
	Date cancelTime;


	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	public Integer getMagId() {
		return magId;
	}

	public void setMagId(Integer magId) {
		this.magId = magId;
	}

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getChapterId() {
		return chapterId;
	}

	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getDiscountFactor() {
		return discountFactor;
	}

	public void setDiscountFactor(Float discountFactor) {
		this.discountFactor = discountFactor;
	}

	public Float getDiscountedPrice() {
		return discountedPrice;
	}

	public void setDiscountedPrice(Float discountedPrice) {
		this.discountedPrice = discountedPrice;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}

	public Date getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The class must match exactly. Any other class is logged by name and leaves every field
		// unset.
		if (obj.getClass() == VComicUserPurchaseRecordsFh.class) {
			VComicUserPurchaseRecordsFh objc = (VComicUserPurchaseRecordsFh) obj;
			id = objc.getId();
			userId = objc.getUserId();
			/**
			 * 消费类型,0:漫画章节,1漫画,2杂志
			 */
			contentType = objc.getContentType();
			// contentType == 0 unboxes the value, so a null content type throws
			// NullPointerException. Type 0 is a chapter: the source's creation id becomes the
			// comic and its content id the chapter. Type 1 puts the content id in comicId and type
			// 2 puts it in magId. Any other value fills none of the three.
			if(contentType==0){
				comicId = objc.getCreationId();
				chapterId = objc.getContentId();
			}else if(contentType==1){
				comicId = objc.getContentId();
			}else if(contentType==2){
				magId = objc.getContentId();
			}
			// The float cast keeps the fraction, so a source price of 650 gives 6.5 instead of
			// being cut to a whole number. The discount factor on the next line is copied without
			// scaling.
			price = objc.getPrice()/(float)100;
			discountFactor = objc.getDiscountFactor();
			// The discounted price gets the same scaling, so 325 becomes 3.25.
			discountedPrice = objc.getDiscountedPrice()/(float)100;
			status = objc.getStatus();
			// Source times are seconds since the epoch. Multiplying by the long 1000L gives the
			// milliseconds Date expects and keeps the product in long arithmetic, so 1355000000
			// becomes 1355000000000 without overflow. A null time leaves the field null.
			if(objc.getPurchaseTime()!=null){
				purchaseTime = new Date(objc.getPurchaseTime() * 1000L);
			}
			// The cancel time is converted the same way and stays null when the source has none.
			if(objc.getCancelTime()!=null){
				cancelTime = new Date(objc.getCancelTime() * 1000L);
			}
			title = objc.getTitle();
			chapterTitle = objc.getChapterTitle();
			
			// Called last, after the id, price, time and title fields are all set.
			FieldFilterUtil.filter(this, fields);
		} else {
			// The log message names the rejected class, which the sibling beans do not do.
			Logger.getLogger(getClass().getName()).info("不支持"+obj.getClass());
		}
	}
	
	

}
