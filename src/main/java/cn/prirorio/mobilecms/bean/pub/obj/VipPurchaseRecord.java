/*
 * Maps one source-side purchase record onto the API bean. The comic, chapter and page count are
 * copied, the seconds-based purchase time becomes a Date, and FieldFilterUtil.filter is then
 * applied with the caller's fields string. Vip.addObjectData builds one of these per purchase
 * entry.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.Date;

@ApiClassField(name = "vip消费记录", intro = "消费记录", host = "fh")
public class VipPurchaseRecord implements Bean, Serializable{
	
	@ApiField(name = "comic_id", demo = "123", intro = "漫画编号")
	Integer comicId;
	@ApiField(name = "chapter_id", demo = "123", intro = "章节编号")
	Integer chapterId;
	@ApiField(name = "page_count", demo = "1", intro = "章节包含的页数")
	Integer pageCount;
	@ApiField(name = "purchase_time", demo = "2012-12-20", intro = "消费时间")
	Date purchaseTime;
	
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Only an object whose class is exactly the source VipPurchaseRecord is copied; anything
		// else leaves the fields null and is never filtered.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.VipPurchaseRecord.class) {
			 cn.prirorio.mobilecms.bean.VipPurchaseRecord record = (cn.prirorio.mobilecms.bean.VipPurchaseRecord) obj;
			 comicId = record.getComicId();
			 chapterId = record.getChapterId();
			pageCount = record.getPageCount();
			// source time is in seconds
			purchaseTime = new Date(record.getPurchaseTime()*1000l);
			FieldFilterUtil.filter(this, fields);
		}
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

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public Date getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	



	
}
