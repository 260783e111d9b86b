/*
 * Data holder for one released build of an app: its version code, audience status and publish
 * flag, the stored installer file, app and developer titles and codes, and a keyed map of
 * thumbnail sizes. getFileContextPath builds the download URL by joining getContextpath and
 * getFilepath, which are not declared in this class, with fileName. Those values must therefore be
 * set before it is called.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;
import java.util.Map;

public class Version extends BaseBean{

	/**
	 * A published client sees only published, checked content; a developer (review) version sees
	 * everything.
	 */
	public static final int STATUS_DEVELOPER = 0;	//开发/审核版本
	/**
	 * status should hold one of these two constants. Any other value matches neither audience.
	 */
	public static final int STATUS_PUBLISH = 1;	//正式发布版本

	private Integer id;
	private String name;
	private String desc;	//版本描述
	/**
	 * Positions 7 to 9 counted from 1 are code.substring(6, 9) in Java, three characters. Keeping
	 * versionCode a String preserves leading zeros such as "007".
	 */
	private String versionCode;	//版本标记,访问code的第7~9位
	private Integer appId;
	private Integer developerId;
	private Integer status;	//见STATUS_*
	/**
	 * publish is a separate Boolean beside status: status picks the developer or release audience,
	 * publish flags the version on its own. A null publish is neither true nor false.
	 */
	private Boolean publish;
	private Boolean isPush;	//是否推送更新
	/**
	 * fileName already includes the dated subfolder, so getFileContextPath appends it as is,
	 * without adding a separator.
	 */
	private String fileName;	//安装文件,日期目录+文件名
	private String fileNameSrc;	//上传时的文件名
	private String fileExt;
	/**
	 * A Long still holds sizes above 2,147,483,647 bytes, the Integer maximum.
	 */
	private Long fileSize;
	/**
	 * getFileContextPath does not use this external link, so it must be read separately.
	 */
	private String fileUrlOther;	//其他外部下载地址
	private Date createtime;
	/**
	 * The app and developer titles and codes are set separately from appId and developerId.
	 * Nothing here keeps them matching.
	 */
	private String appTitle;
	private String appCode;
	private String developerTitle;
	private String developerCode;
	/**
	 * thumbMap is null until set. A lookup must check both the map and the Thumb it returns for a
	 * key.
	 */
	private Map<String,Thumb> thumbMap;	//此应用的缩略图尺寸,按key

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public Integer getAppId() {
		return appId;
	}
	public void setAppId(Integer appId) {
		this.appId = appId;
	}
	public Integer getDeveloperId() {
		return developerId;
	}
	public void setDeveloperId(Integer developerId) {
		this.developerId = developerId;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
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
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileNameSrc() {
		return fileNameSrc;
	}
	public void setFileNameSrc(String fileNameSrc) {
		this.fileNameSrc = fileNameSrc;
	}
	public String getFileExt() {
		return fileExt;
	}
	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}
	public Long getFileSize() {
		return fileSize;
	}
	public void setFileSize(Long fileSize) {
		this.fileSize = fileSize;
	}
	public String getFileUrlOther() {
		return fileUrlOther;
	}
	public void setFileUrlOther(String fileUrlOther) {
		this.fileUrlOther = fileUrlOther;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public String getAppTitle() {
		return appTitle;
	}
	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}
	public String getAppCode() {
		return appCode;
	}
	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}
	public String getDeveloperTitle() {
		return developerTitle;
	}
	public void setDeveloperTitle(String developerTitle) {
		this.developerTitle = developerTitle;
	}
	public String getDeveloperCode() {
		return developerCode;
	}
	public void setDeveloperCode(String developerCode) {
		this.developerCode = developerCode;
	}
	public Map<String,Thumb> getThumbMap() {
		return thumbMap;
	}
	public void setThumbMap(Map<String,Thumb> thumbMap) {
		this.thumbMap = thumbMap;
	}

	/**
	 * Download URL: contextpath + filepath + fileName, e.g. "http://host/cms" + "/app/" +
	 * "2012/1/2/a.apk".
	 */
	public String getFileContextPath() {
		// Plain string concatenation: a null part becomes the text "null" in the URL, and no slash
		// is inserted between parts, so the file path must end in "/" as in the example.
		return getContextpath()+getFilepath()+getFileName();
	}
}
