/*
 * Builds the API-facing VIP status from a VipRechargeRecord. addObjectData copies the counts,
 * status and discount factors, turns the second-based timestamps into Dates, and converts each
 * attached purchase record through VipPurchaseRecord.addObjectData with the same fields string.
 * FieldFilterUtil.filter is applied last, to the finished bean, using the fields string the caller
 * passed. The getters and setters expose the same values for serialization.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.VipRechargeRecord;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ApiClassField(name = "vip状态", intro = "锋绘vip状态", host = "fh")
public class Vip implements Bean, Serializable{
	
	@ApiField(name = "vip_id", demo = "123", intro = "vipID")
	Integer vipId;
	@ApiField(name = "level", demo = "1", intro = "1:包页数的vip, 2:超级vip不限制页数")
	Integer level;
	@ApiField(name = "comic_count", demo = "400", intro = "该包月类型一共包含页数")
	Integer comicCount;
	@ApiField(name = "available_count", demo = "13", intro = "剩余页数")
	Integer availableCount;
	
	@ApiField(name = "recharge_time", demo = "2012-12-20 00:00:00", intro = "充值时间")
	Date rechargeTime;
	@ApiField(name = "complete_time", demo = "2012-12-20 00:00:00", intro = "充值完成时间")
	Date completeTime;
	
	@ApiField(name = "start_time", demo = "2012-12-20 00:00:00", intro = "vip权限开始时间")
	Date startTime;
	@ApiField(name = "end_time", demo = "2012-12-20 00:00:00", intro = "vip权限结束时间")
	Date endTime;
	
	@ApiField(name = "mag_discount_factor", demo = "0.95", intro = "vip期刊折扣")
	Float magDiscountFactor;
	
	@ApiField(name = "comic_discount_factor", demo = "0.80", intro = "vip漫画折扣")
	Float comicDiscountFactor;
	
	@ApiField(name = "status", demo = "1:成功　0：失败", intro = "是否成功")
	Integer status;
	
	/**
	 * Stays null unless the source record carries a purchase list; an empty source list gives an
	 * empty list here, not null.
	 */
	@ApiField(name = "records", demo = "", intro = "包含消费记录", type = VipPurchaseRecord[].class)
	List<VipPurchaseRecord > records;
	
	@Override
	public <T> void addObjectData(T obj, String fields) {
		// Matches the exact runtime class, so a subclass of VipRechargeRecord is ignored. Any
		// other object leaves every field null and skips filtering, and a null obj throws
		// NullPointerException here.
		if (obj.getClass() == VipRechargeRecord.class) {
			VipRechargeRecord record = (VipRechargeRecord) obj;
			vipId = record.getId();
			level = record.getLevel();
			comicCount = record.getComicsCount();
			availableCount = record.getAvailableCount();
			// source times are in seconds
			rechargeTime = new Date(record.getRechargeTime()*1000l);
			completeTime = new Date(record.getCompleteTime()*1000l);
			startTime = new Date(record.getStartTime()*1000l);
			endTime = new Date(record.getEndTime()*1000l);
			status = record.getStatus();
			
			// Each factor is parsed from text only when present, so a missing factor stays null,
			// and "0.95" parses to 0.95f. A non-numeric string would throw NumberFormatException
			// out of this method.
			if(record.getMagFactor() != null)
				magDiscountFactor = Float.parseFloat(record.getMagFactor());
			if(record.getComicFactory() != null)
			comicDiscountFactor = Float.parseFloat(record.getComicFactory());
			
			if(record.getListPurchaseRecord() != null) {
				records = new ArrayList<VipPurchaseRecord>();
				// The loop variable is the source-side bean of the same simple name, so it is
				// fully qualified to keep it apart from the API-side VipPurchaseRecord in this
				// package.
				for (cn.prirorio.mobilecms.bean.VipPurchaseRecord rpr : record.getListPurchaseRecord()) {
					VipPurchaseRecord recordcurrent = new VipPurchaseRecord();
					// The nested record gets the same fields string, so it is filtered by the same
					// selection as its parent.
					recordcurrent.addObjectData(rpr, fields);
					records.add(recordcurrent);
				}
			}
			// Runs only after every field and the nested list are set, so the filter sees the
			// complete bean.
			FieldFilterUtil.filter(this, fields);
		}

	}

	public Integer getVipId() {
		return vipId;
	}

	public void setVipId(Integer vipId) {
		this.vipId = vipId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getComicCount() {
		return comicCount;
	}

	public void setComicCount(Integer comicCount) {
		this.comicCount = comicCount;
	}

	public Integer getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(Integer availableCount) {
		this.availableCount = availableCount;
	}

	public Date getRechargeTime() {
		return rechargeTime;
	}

	public void setRechargeTime(Date rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public Date getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(Date completeTime) {
		this.completeTime = completeTime;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public List<VipPurchaseRecord> getRecords() {
		return records;
	}

	public void setRecords(List<VipPurchaseRecord> records) {
		this.records = records;
	}

	public Float getMagDiscountFactor() {
		return magDiscountFactor;
	}

	public void setMagDiscountFactor(Float magDiscountFactor) {
		this.magDiscountFactor = magDiscountFactor;
	}

	public Float getComicDiscountFactor() {
		return comicDiscountFactor;
	}

	public void setComicDiscountFactor(Float comicDiscountFactor) {
		this.comicDiscountFactor = comicDiscountFactor;
	}
	

	
}
