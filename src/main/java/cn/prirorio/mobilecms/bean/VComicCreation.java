/*
 * Holds the creation-side data of one comic: its author, review and delete state, editor group,
 * contract end, category masks, reading direction, progress, rating and the last chapter check
 * time. user is an object slot filled separately. The other fields map values one to one and stay
 * null until set, so callers check for null before unboxing.
 */
package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * Creation data of a comic (type 0): author, categories, check state. Keyed by the comic id.
 * form, theme, category, taste and sex are bit sets of Cat ids.
 */
public class VComicCreation extends BaseBean {

	private Integer comicId;
	/** The author, a VComicUser. */
	private Integer userId;
	/** 1: approved. */
	private Integer checkStatus;
	/** 0: not deleted. */
	private Integer deleteStatus;
	private Integer editorGroupId;
	/**
	 * getContractEndDate returns the stored Date object itself, so a caller that changes it
	 * changes this bean too; chapterCheckTime behaves the same way.
	 */
	private Date contractEndDate;
	/**
	 * Each of form, theme, category, taste and sex packs several ids into one int, so one int
	 * holds at most 32 flags. For example, a mask of 5 (binary 101) has bits 1 and 4 set; test a
	 * flag with (getForm() & bit) != 0 and add one with form | bit.
	 */
	private Integer form;
	private Integer theme;
	private Integer category;
	private Integer taste;
	private Integer sex;
	/** 0: left to right, 1: right to left. */
	private Integer readingOrder;
	/** 1: finished. */
	private Integer creativeProcess;
	/** Editor rating. */
	private Integer level;
	private Date chapterCheckTime;
	/** Attached by the services. */
	private VComicUser user;

	public Integer getComicId() {
		return comicId;
	}

	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(Integer checkStatus) {
		this.checkStatus = checkStatus;
	}

	public Integer getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(Integer deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public Integer getEditorGroupId() {
		return editorGroupId;
	}

	public void setEditorGroupId(Integer editorGroupId) {
		this.editorGroupId = editorGroupId;
	}

	public Date getContractEndDate() {
		return contractEndDate;
	}

	public void setContractEndDate(Date contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	public Integer getForm() {
		return form;
	}

	public void setForm(Integer form) {
		this.form = form;
	}

	public Integer getTheme() {
		return theme;
	}

	public void setTheme(Integer theme) {
		this.theme = theme;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getTaste() {
		return taste;
	}

	public void setTaste(Integer taste) {
		this.taste = taste;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getReadingOrder() {
		return readingOrder;
	}

	public void setReadingOrder(Integer readingOrder) {
		this.readingOrder = readingOrder;
	}

	public Integer getCreativeProcess() {
		return creativeProcess;
	}

	public void setCreativeProcess(Integer creativeProcess) {
		this.creativeProcess = creativeProcess;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Date getChapterCheckTime() {
		return chapterCheckTime;
	}

	public void setChapterCheckTime(Date chapterCheckTime) {
		this.chapterCheckTime = chapterCheckTime;
	}

	public VComicUser getUser() {
		return user;
	}

	public void setUser(VComicUser user) {
		this.user = user;
	}
}
