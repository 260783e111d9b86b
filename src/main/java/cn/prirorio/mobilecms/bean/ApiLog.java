package cn.prirorio.mobilecms.bean;

import java.util.Date;

/**
 * Daily page views and unique visitors of one client code, imported from the API logs.
 * dateStr and year only carry grouped results to the page; they are not stored.
 */
public class ApiLog extends BaseBean{
	private Integer id;
	private Date date;	//统计日期
	private String code;	//版本code
	private Integer pv;
	private Integer uv;
	private String dateStr;	//统计结果中的日期/周期名称
	private Integer year;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Integer getPv() {
		return pv;
	}
	public void setPv(Integer pv) {
		this.pv = pv;
	}
	public Integer getUv() {
		return uv;
	}
	public void setUv(Integer uv) {
		this.uv = uv;
	}
	public String getDateStr() {
		return dateStr;
	}
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
	public Integer getYear() {
		return year;
	}
	public void setYear(Integer year) {
		this.year = year;
	}
}
