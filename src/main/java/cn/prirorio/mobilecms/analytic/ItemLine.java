/*
 * Describes one time bucket of a report: a begin and end date, the Circle granularity, a sortable
 * number, counts, and the matching Lucene documents. listItemLine builds the consecutive buckets
 * for a year, month, week or day granularity. Each bucket ends where the next one begins, and the
 * list is returned sorted by number in descending order through ComparatorItem. getListValue
 * derives the list of content strings from whatever documents were set with setListDocument.
 */
package cn.prirorio.mobilecms.analytic;

import cn.prirorio.mobilecms.bean.enu.Circle;
import cn.prirorio.mobilecms.util.FormatText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.lucene.document.Document;

public class ItemLine {
	/**
	 * Start of the bucket; it equals the previous bucket's endtime because each loop steps ca to
	 * ca2.
	 */
	Date begintime;
	Date endtime;
	Circle circle;
	String filter;
	Integer count;
	Integer countuv;
	/**
	 * The year, the 1-based month, the day of the month or the week of the year, depending on the
	 * circle; ComparatorItem sorts on this value.
	 */
	Integer number;
	List<Document> listDocument;
	List<String> listValue;
	 public static void main(String[] args) {
		Date date = new Date();
		
	}
	 /**
	  * A null year or month keeps the current one. The month is 1-based, so passing 3 selects
	  * March.
	  */
	 public static List<ItemLine> listItemLine(Circle circle,Integer year,Integer month){
		 List<ItemLine> listitem = new ArrayList<ItemLine>();
		 Calendar ca= Calendar.getInstance();
		 Calendar ca2= Calendar.getInstance();
		 int cyear=ca.get(Calendar.YEAR);
		 // The 1st first, so that choosing February on the 30th does not roll over into March.
		 ca.set(Calendar.DAY_OF_MONTH, 1);
		 if(year!=null){
			 ca.set(Calendar.YEAR, year);
			 cyear=year;
		 }
		 if(month!=null){
			 ca.set(Calendar.MONTH, month-1);
		 }
		 
		 // Only hour, minute and second are reset here, so the bucket boundaries start at midnight
		 // of the chosen day.
		 ca.set(Calendar.HOUR_OF_DAY, 00);
		 ca.set(Calendar.MINUTE, 00);
		 ca.set(Calendar.SECOND, 00);
		 
		 ItemLine item=null;
		 switch(circle){
		 case year:
			 // One bucket per year from 2010 up to the chosen year (the current one by default).
			 ca.set(Calendar.YEAR, 2010);
			 ca.set(Calendar.DAY_OF_YEAR, 1);
			 // For example, if cyear is 2012 this makes three yearly buckets, which come out
			 // numbered 2012, 2011, 2010 after the sort.
			 for(int i=2010;i<=cyear;i++){
				 ca2.setTime(ca.getTime());
				 ca2.add(Calendar.YEAR, 1);
				 item = new ItemLine();
				 item.setBegintime(ca.getTime());
				 item.setEndtime(ca2.getTime());
				 item.setCircle(circle);
				 item.setNumber(ca.get(Calendar.YEAR));
				 listitem.add(item);
				 ca.setTime(ca2.getTime());
			 }
			 break;
		 case month:
			 // Twelve buckets from January through December of the chosen year, each one ending on
			 // the 1st of the next month.
			 ca.set(Calendar.MONTH, 0);
			 for(int i=0;i<12;i++){
				 ca2.setTime(ca.getTime());
				 ca2.add(Calendar.MONTH, 1);
				 item = new ItemLine();
				 item.setBegintime(ca.getTime());
				 item.setEndtime(ca2.getTime());
				 item.setCircle(circle);
				 item.setNumber(ca.get(Calendar.MONTH)+1);
				 listitem.add(item);
				 ca.setTime(ca2.getTime());
			 }
			 break;
		 case day:
			 // Steps one day at a time until the month changes, which gives 28 to 31 buckets.
			 int cmonth = ca.get(Calendar.MONTH);
			 ca.set(Calendar.DAY_OF_MONTH, 1);
			 while(ca.get(Calendar.MONTH)==cmonth){
				 ca2.setTime(ca.getTime());
				 ca2.add(Calendar.DAY_OF_MONTH, 1);
				 item = new ItemLine();
				 item.setBegintime(ca.getTime());
				 item.setEndtime(ca2.getTime());
				 item.setCircle(circle);
				 item.setNumber(ca.get(Calendar.DAY_OF_MONTH));
				 listitem.add(item);
				 ca.setTime(ca2.getTime());
			 }
			 break;
		 case week:
			     // Weeks start on Monday (DAY_OF_WEEK 2) of week 1, which may fall in the previous
			     // December. Buckets continue until ca's year passes the chosen year.
			     ca.set(Calendar.WEEK_OF_YEAR, 1);
			     ca.set(Calendar.DAY_OF_WEEK, 2);
			 	 // Buckets at the start can begin in the previous year, and the loop stops at the
			 	 // first Monday that falls after cyear.
			 	 while(ca.get(Calendar.YEAR)<=cyear){
					 ca2.setTime(ca.getTime());
					 ca2.add(Calendar.WEEK_OF_YEAR, 1);
					 item = new ItemLine();
					 item.setBegintime(ca.getTime());
					 item.setEndtime(ca2.getTime());
					 item.setCircle(circle);
					 item.setNumber(ca.get(Calendar.WEEK_OF_YEAR));
					 listitem.add(item);
					 ca.setTime(ca2.getTime());
				 }
			 break;
		 // Any other circle leaves the list empty.
		 default:
			 break;
		 }
		 // Sorted largest number first; for example, month buckets come out from December down to
		 // January.
		 Collections.sort(listitem, new ComparatorItem());
		 return listitem;
	 }
	public Integer getCountuv() {
		return countuv;
	}
	public void setCountuv(Integer countuv) {
		this.countuv = countuv;
	}
	/**
	 * Rebuilds the list from each document's content field on every call, replacing anything given
	 * to setListValue. listDocument must be set first.
	 */
	public List<String> getListValue() {
    listValue= new ArrayList();
		
		for(int i=0;i<listDocument.size();i++){
			   listValue.add(listDocument.get(i).get("content"));
		   }
		return listValue;
	}
	public void setListValue(List<String> listValue) {
		this.listValue = listValue;
	}
	public List<Document> getListDocument() {
		return listDocument;
	}
	public void setListDocument(List<Document> listDocument) {
		this.listDocument = listDocument;
	}
	public Integer getNumber() {
		return number;
	}
	public void setNumber(Integer number) {
		this.number = number;
	}
	public Date getBegintime() {
		return begintime;
	}
	public void setBegintime(Date begintime) {
		this.begintime = begintime;
	}
	public Date getEndtime() {
		return endtime;
	}
	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
	public Circle getCircle() {
		return circle;
	}
	public void setCircle(Circle circle) {
		this.circle = circle;
	}
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	/**
	 * Shows both bounds in FormatText's path form followed by count, which prints null until
	 * setCount is called.
	 */
	@Override
	public String toString() {
		return FormatText.getPathFromDate(this.getBegintime())+"->"
				+FormatText.getPathFromDate(this.getEndtime())
				+" count:"+this.getCount();
	}
	
}
