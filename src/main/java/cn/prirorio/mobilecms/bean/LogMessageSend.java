/*
 * Holds a row noting that one message went to one device token, and when.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * Records that a message was pushed to a device, so a resend skips it.
 */
public class LogMessageSend extends BaseBean{
	private Integer id;
	/**
	 * messageId and deviceTokenId together name the pair that was sent; this class does not stop
	 * two rows for the same pair.
	 */
	private Integer messageId;
	private Integer deviceTokenId;
	private Date createtime;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMessageId() {
		return messageId;
	}
	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}
	public Integer getDeviceTokenId() {
		return deviceTokenId;
	}
	public void setDeviceTokenId(Integer deviceTokenId) {
		this.deviceTokenId = deviceTokenId;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
