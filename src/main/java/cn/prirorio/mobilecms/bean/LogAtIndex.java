/*
 * Plain holder for one row of activity counts, keyed by month and username, with counts for shots,
 * chapters, copies and publishes; it has no logic.
 */
package cn.prirorio.mobilecms.bean;

/**
 * 提供给首页显示
 */
public class LogAtIndex {
	Integer month;
	String username;
	/**
	 * The counts are boxed Integers, so an unset count reads as null, not 0, and callers must
	 * check for null before unboxing.
	 */
	Integer shotCount;
	Integer chapterCount;
	Integer copyCount;
	Integer publishCount;
	
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer getShotCount() {
		return shotCount;
	}
	public void setShotCount(Integer shotCount) {
		this.shotCount = shotCount;
	}
	public Integer getChapterCount() {
		return chapterCount;
	}
	public void setChapterCount(Integer chapterCount) {
		this.chapterCount = chapterCount;
	}
	public Integer getCopyCount() {
		return copyCount;
	}
	public void setCopyCount(Integer copyCount) {
		this.copyCount = copyCount;
	}
	public Integer getPublishCount() {
		return publishCount;
	}
	public void setPublishCount(Integer publishCount) {
		this.publishCount = publishCount;
	}
	
}
