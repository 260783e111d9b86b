/*
 * Holds one news item: its text, a link for more, author, two pictures, publish time, flags and
 * sort position, plus the apps, versions and app characters it is shown for. When no full address
 * has been set, the two picture getters build one on demand from BaseBean's context path and file
 * path, so callers get an address either way.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

public class News extends BaseBean{
	private Integer id;
	private String title;
	private String desc;	//新闻详细内容
	private String link;	//更多内容的跳转链接
	private String author;
	private String thumbHome;	//主图(横条),日期目录+文件名
	private String thumbDetail;	//内容插图
	/**
	 * Full addresses for the two pictures; while they are null, the getters below build one from
	 * thumbHome or thumbDetail instead.
	 */
	private String contextPathThumbHome;
	private String contextPathThumbDetail;
	private Date pubBegin;	//发布时间
	private Boolean publish;
	private Integer index;	//排序
	private Date createtime;
	/**
	 * These three arrays are stored as given, not copied, and each may be null.
	 */
	private Integer[] appIds;	//保存为LinkTag(type 8)
	private Integer[] versionIds;	//保存为LinkTag(type 5)
	private Integer[] appCharIds;	//见AppChar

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
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getThumbHome() {
		return thumbHome;
	}
	public void setThumbHome(String thumbHome) {
		this.thumbHome = thumbHome;
	}
	public String getThumbDetail() {
		return thumbDetail;
	}
	public void setThumbDetail(String thumbDetail) {
		this.thumbDetail = thumbDetail;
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
	public Integer[] getVersionIds() {
		return versionIds;
	}
	public void setVersionIds(Integer[] versionIds) {
		this.versionIds = versionIds;
	}
	public Integer[] getAppCharIds() {
		return appCharIds;
	}
	public void setAppCharIds(Integer[] appCharIds) {
		this.appCharIds = appCharIds;
	}

	/**
	 * The URL set by BaseBean.setPathToObjV2, or else contextpath + filepath + thumbHome.
	 */
	public String getContextPathThumbHome() {
		// A set value wins and only a null one falls back to joining the parts, so an empty string
		// set here is returned as is.
		if(contextPathThumbHome==null){
			// For example, contextpath /cms/, filepath upload/ and thumbHome img/a.jpg give
			// /cms/upload/img/a.jpg; nothing is added between the parts, so each part must carry
			// its own slashes.
			return getContextpath()+getFilepath()+getThumbHome();
		}
		return contextPathThumbHome;
	}
	public void setContextPathThumbHome(String contextPathThumbHome) {
		this.contextPathThumbHome = contextPathThumbHome;
	}
	/**
	 * The URL set by BaseBean.setPathToObjSmallV2, or else contextpath + filepath + thumbDetail.
	 */
	public String getContextPathThumbDetail() {
		if(contextPathThumbDetail==null){
			// Same joining as for thumbHome, with thumbDetail as the last part.
			return getContextpath()+getFilepath()+getThumbDetail();
		}
		return contextPathThumbDetail;
	}
	public void setContextPathThumbDetail(String contextPathThumbDetail) {
		this.contextPathThumbDetail = contextPathThumbDetail;
	}
}
