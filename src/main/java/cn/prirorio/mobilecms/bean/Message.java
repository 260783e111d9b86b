/*
 * Holds one notice for clients: its title, body, update kind, the comic or special it concerns, an
 * address to open, the time it goes out, flags for publishing and pushing, its sort position and
 * the apps it belongs to. type selects one of the TYPE_* kinds, and per the field notes comicId
 * goes with comic updates.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class Message extends BaseBean{

	/**
	 * Values of type, as the public API documents them.
	 */
	public static final int TYPE_APP_UPDATE = 1;	//软件更新
	public static final int TYPE_MAG_UPDATE = 2;	//杂志更新
	public static final int TYPE_COMIC_UPDATE = 3;	//漫画更新
	public static final int TYPE_MESSAGE_UPDATE = 4;	//消息更新
	public static final int TYPE_NEWS_UPDATE = 5;	//新闻更新
	/**
	 * Six kinds in all, numbered 1 to 6 with no gaps; type is a boxed Integer, so the class does
	 * not stop a value outside this range.
	 */
	public static final int TYPE_SPECIAL_UPDATE = 6;	//专题更新

	private Integer id;
	private String title;
	private String desc;	//内容
	private Integer type;	//更新类型,见TYPE_*
	private Integer comicId;	//漫画更新时的漫画id
	private Integer specialId;	//专题id
	private String uri;	//推送附带的地址,如 comic_id:12
	private Date pubBegin;	//发布时间
	private Boolean publish;
	/**
	 * Separate from publish, so a message can be published without being pushed.
	 */
	private Boolean isPush;	//是否推送
	private Integer index;	//排序
	private Date createtime;
	/**
	 * The array is stored as given, not copied, so changing the caller's array later changes this
	 * message too.
	 */
	private Integer[] appIds;	//所属应用id,保存为LinkTag(type 9)

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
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
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getSpecialId() {
		return specialId;
	}
	public void setSpecialId(Integer specialId) {
		this.specialId = specialId;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public Date getPubBegin() {
		return pubBegin;
	}
	public void setPubBegin(Date pubBegin) {
		this.pubBegin = pubBegin;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Boolean getIsPush() {
		return isPush;
	}
	public void setIsPush(Boolean isPush) {
		this.isPush = isPush;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Integer[] getAppIds() {
		return appIds;
	}
	public void setAppIds(Integer[] appIds) {
		this.appIds = appIds;
	}
}
