/*
 * Holds one packaging request as boxed fields with getters and setters, extending BaseBean, with
 * its progress in status, and when done, the end time, uploading version, code and file name. No
 * setter acts on another, so a request's record stays consistent only if the caller updates the
 * related fields together. comic is a reference attached for display, separate from comicId.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * A request to build the offline package of a comic for one platform. A packaging client fetches
 * the requests and uploads the file, which marks the request done. comic is attached for lists.
 */
public class ComicPackage extends BaseBean{
	/**
	 * status holds one of these two int values once set; a new object has status null, and nothing
	 * here rejects any other number.
	 */
	public static final int STATUS_REQUEST=0;	//已请求,等待上传
	public static final int STATUS_SUCCESS=1;	//已上传

	private Integer id;
	private Integer comicId;
	private Integer platformId;	//平台
	private Integer status;	//STATUS_*
	private Integer chapterCount;
	private Integer pageCount;
	private Date createtime;	//请求时间
	/**
	 * endTime, versionId, code and fileName are independent setters; moving status to
	 * STATUS_SUCCESS does not fill any of them.
	 */
	private Date endTime;	//上传完成时间
	private Integer versionId;	//上传包的客户端版本
	private String code;
	private String fileName;
	/**
	 * comic and comicId are kept apart: setComic does not update comicId, and setting comicId does
	 * not load or clear comic.
	 */
	private VComicComics comic;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getPlatformId() {
		return platformId;
	}
	public void setPlatformId(Integer platformId) {
		this.platformId = platformId;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getChapterCount() {
		return chapterCount;
	}
	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}
	public Integer getPageCount() {
		return pageCount;
	}
	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Integer getVersionId() {
		return versionId;
	}
	public void setVersionId(Integer versionId) {
		this.versionId = versionId;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public VComicComics getComic() {
		return comic;
	}
	public void setComic(VComicComics comic) {
		this.comic = comic;
	}
}
