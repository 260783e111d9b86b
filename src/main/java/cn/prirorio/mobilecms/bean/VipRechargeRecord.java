/*
 * One VIP subscription of a user in the second database. It holds a level, a page allowance, a
 * status, four Unix-second times and discount settings taken from SysConfig. listPurchaseRecord
 * carries the VipPurchaseRecord rows whose vipId is this id.
 */
package cn.prirorio.mobilecms.bean;

import java.util.List;

/**
 * A VIP subscription (second database). Times are Unix seconds.
 */
public class VipRechargeRecord extends BaseBean{
	private Integer id;
	private Integer userId;
	/**
	 * Level 2 has no page limit, so comicsCount and availableCount only bound level 1
	 * subscriptions.
	 */
	private Integer level;	//1:包页数的vip 2:超级vip不限制页数
	private Integer comicsCount;	//包含页数
	/**
	 * Here 1 is success, the reverse of VComicUserPurchaseRecordsFh.STATUS_SUCCESS, which is 0.
	 */
	private Integer status;	//1:成功 0:失败
	private Integer rechargeTime;	//充值时间,秒
	private Integer completeTime;	//充值完成时间,秒
	/**
	 * The rights window is stored apart from the payment times. Its length in days is (endTime -
	 * startTime) / 86400; for example, 2592000 seconds is 30 days.
	 */
	private Integer startTime;	//vip权限开始时间,秒
	private Integer endTime;	//vip权限结束时间,秒
	private Integer availableCount;	//剩余页数,按请求计算
	/**
	 * Both discount values are Strings and must be parsed, for example with Float.parseFloat,
	 * before use as numbers. A null or non-numeric value makes that call throw.
	 */
	private String magFactor;	//期刊折扣,取自SysConfig
	private String comicFactory;	//漫画折扣,取自SysConfig
	/**
	 * listPurchaseRecord is null until set. Callers iterating it must check first.
	 */
	private List<VipPurchaseRecord> listPurchaseRecord;	//消费记录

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
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getComicsCount() {
		return comicsCount;
	}
	public void setComicsCount(Integer comicsCount) {
		this.comicsCount = comicsCount;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getRechargeTime() {
		return rechargeTime;
	}
	public void setRechargeTime(Integer rechargeTime) {
		this.rechargeTime = rechargeTime;
	}
	public Integer getCompleteTime() {
		return completeTime;
	}
	public void setCompleteTime(Integer completeTime) {
		this.completeTime = completeTime;
	}
	public Integer getStartTime() {
		return startTime;
	}
	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}
	public Integer getEndTime() {
		return endTime;
	}
	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}
	public Integer getAvailableCount() {
		return availableCount;
	}
	public void setAvailableCount(Integer availableCount) {
		this.availableCount = availableCount;
	}
	public String getMagFactor() {
		return magFactor;
	}
	public void setMagFactor(String magFactor) {
		this.magFactor = magFactor;
	}
	public String getComicFactory() {
		return comicFactory;
	}
	public void setComicFactory(String comicFactory) {
		this.comicFactory = comicFactory;
	}
	public List<VipPurchaseRecord> getListPurchaseRecord() {
		return listPurchaseRecord;
	}
	public void setListPurchaseRecord(List<VipPurchaseRecord> listPurchaseRecord) {
		this.listPurchaseRecord = listPurchaseRecord;
	}
}
