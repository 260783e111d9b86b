/*
 * Bean with the same fields and keys as VComicIssue: a comic id plus magazine, year, issue
 * numbers, date and status.
 */
package cn.prirorio.mobilecms.bean;

import cn.prirorio.mobilecms.api.ApiField;

import java.util.Date;

public class VComicIssueFh {
	/**
	 * comicId is the only annotated field and is exposed under the key "id"; the remaining fields
	 * have no key.
	 */
	@ApiField("id")
	Integer comicId ;
	Integer magazineId;
	Integer year; 
	Integer issueNumber;
	Integer totalIssueNumber;
	Date issueDate;
	/**
	 * Status is an Integer code with no constants defined alongside it.
	 */
	Integer status;
	public Integer getComicId() {
		return comicId;
	}
	public void setComicId(Integer comicId) {
		this.comicId = comicId;
	}
	public Integer getMagazineId() {
		return magazineId;
	}
	public void setMagazineId(Integer magazineId) {
		this.magazineId = magazineId;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
	public Integer getIssueNumber() {
		return issueNumber;
	}
	public void setIssueNumber(Integer issueNumber) {
		this.issueNumber = issueNumber;
	}
	public Integer getTotalIssueNumber() {
		return totalIssueNumber;
	}
	public void setTotalIssueNumber(Integer totalIssueNumber) {
		this.totalIssueNumber = totalIssueNumber;
	}
	public Date getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	
 
	
}
