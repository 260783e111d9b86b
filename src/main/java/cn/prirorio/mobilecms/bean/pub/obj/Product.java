/*
 * Converts one of four source beans into a purchasable-item view through addObjectData, with each
 * branch keyed to an exact runtime class. An order product supplies its own type as payTypeId.
 * Article, chapter and detail sources get a fixed PayType constant and also copy their bought
 * flag. No field filtering is applied, so the fields argument is ignored, and an unmatched class
 * leaves every field as it was.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Article;
import cn.prirorio.mobilecms.bean.Chapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.enu.PayType;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;

import java.io.Serializable;

@ApiClassField(host = "all", intro = "订单", name = "订单")
public class Product implements Bean, Serializable {

	@ApiField(demo = "123", intro = "购买商品ID", name = "id")
	Integer id;
	@ApiField(demo = "12.12", intro = "价格", name = "price")
	Float price;
	@ApiField(demo = "false", intro = "是否已经购买", name = "is_buy")
	Boolean isBuy;
	@ApiField(demo = "还贼王第一章", intro = "购买商品标题", name = "title")
	String title;
	@ApiField(demo = "123", intro = "购买类型id", name = "pay_type_id")
	Integer payTypeId;

	/**
	 * The four checks are independent ifs, but the classes differ, so at most one branch runs. A
	 * null obj throws NullPointerException on getClass(), and subclasses match no branch.
	 */
	@Override
	public <T> void addObjectData(T obj, String fields) {

		if (obj.getClass().equals(cn.prirorio.mobilecms.bean.OrderProduct.class)) {
			cn.prirorio.mobilecms.bean.OrderProduct orderProduct = (cn.prirorio.mobilecms.bean.OrderProduct) obj;
			this.id = orderProduct.getId();
			this.price = orderProduct.getPrice();
			this.title = orderProduct.getTitle();
			// isBuy is not set for order products, so it keeps any earlier value or stays null.
			this.payTypeId = orderProduct.getType();
		}
		if (obj.getClass().equals(Article.class)) {
			Article article = (Article) obj;
			this.id = article.getId();
			this.price = article.getPrice();
			this.title = article.getTitle();
			this.isBuy = article.getIsBuy();
			this.payTypeId = PayType.PAYTYPE_FH_MAG;
		}
		if (obj.getClass().equals(Chapter.class)) {
			Chapter chapter = (Chapter) obj;
			this.id = chapter.getId();
			this.price = chapter.getPrice();
			this.title = chapter.getTitle();
			this.isBuy = chapter.getIsBuy();
			this.payTypeId = PayType.PAYTYPE_FH_COMIC_CHAPTER;
		}
		
		if (obj.getClass().equals(Detail.class)) {
			Detail detail = (Detail) obj;
			this.id = detail.getId();
			this.price = detail.getPrice();
			this.title = detail.getTitle();
			// Detail exposes its flag as getIsbuy, unlike getIsBuy on Article and Chapter.
			this.isBuy = detail.getIsbuy();
			this.payTypeId = PayType.PAYTYPE_FH_VISUAL;
		}

	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getPayTypeId() {
		return payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}

	public Boolean getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(Boolean isBuy) {
		this.isBuy = isBuy;
	}

}
