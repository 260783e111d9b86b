package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * Image ad. Which versions and apps show it is kept in LinkTag rows (type 4 for versions, type 10
 * for apps); versionIds and appIds only carry those ids between the form and the service.
 */
public class Ad extends BaseBean{
	public static final int TYPE_AD_APPICON=1;	//图标广告
	public static final int TYPE_AD_LOADING=2;	//启动画面广告

	private Integer id;
	private String title;
	private String thumb;
	private String link;	//点击后的链接地址
	private Integer type;	//TYPE_AD_*
	private Boolean publish;
	private Integer index;	//排序,大的在前
	private Date createtime;
	private String contextPathThumb;	//前端访问的图片地址
	private Integer[] versionIds;	//关联的版本id,LinkTag type 4
	private Integer[] appIds;	//关联的程序id,LinkTag type 10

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
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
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
	public String getContextPathThumb() {
		return contextPathThumb;
	}
	public void setContextPathThumb(String contextPathThumb) {
		this.contextPathThumb = contextPathThumb;
	}
	public Integer[] getVersionIds() {
		return versionIds;
	}
	public void setVersionIds(Integer[] versionIds) {
		this.versionIds = versionIds;
	}
	public Integer[] getAppIds() {
		return appIds;
	}
	public void setAppIds(Integer[] appIds) {
		this.appIds = appIds;
	}
}
