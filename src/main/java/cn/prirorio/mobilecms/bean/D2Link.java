/*
 * Carries one link row that ties either a magazine or a chapter to a channel, together with the
 * address and creation time. type picks which of magId and chapterId holds the target, and the
 * class itself only stores and returns values.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * Links a magazine (TYPE_MAG, magId) or a chapter (TYPE_CHAPTER, chapterId) to a channel, with the
 * address to read it there. channel is attached for lists.
 */
public class D2Link extends BaseBean{
	/**
	 * Stored in type when magId names the target.
	 */
	public static final int TYPE_MAG=1;
	/**
	 * Stored in type when chapterId names the target.
	 */
	public static final int TYPE_CHAPTER=2;

	private Integer id;
	private Integer channelId;
	private Integer type;	//TYPE_*
	private Integer magId;
	private Integer chapterId;
	private String linkUrl;
	private Date createtime;
	/**
	 * The whole channel object sits next to channelId, and the setters are independent, so a
	 * caller that changes one has to update the other itself.
	 */
	private D2Channel channel;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getChannelId() {
		return channelId;
	}
	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getMagId() {
		return magId;
	}
	public void setMagId(Integer magId) {
		this.magId = magId;
	}
	public Integer getChapterId() {
		return chapterId;
	}
	public void setChapterId(Integer chapterId) {
		this.chapterId = chapterId;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public D2Channel getChannel() {
		return channel;
	}
	public void setChannel(D2Channel channel) {
		this.channel = channel;
	}
}
