/*
 * Turns one pipe-separated log line of the form date|ip|query|browser into an object, splitting
 * the query part on & and = into a map and lifting its m and code entries into fields.
 * getListItemLog applies the constructor to each line of a list, in order.
 */
package cn.prirorio.mobilecms.analytic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemLog {
	private Date date;
	private String ip; 
	private String code; 
	private String m; 
	private Map action;
	private String action_str;
	private String browser;
	
	public String getAction_str() {
		return action_str;
	}

	public void setAction_str(String action_str) {
		this.action_str = action_str;
	}

	public ItemLog(){
		
	}
	/**
	 * 解析日志
	 * @param string
	 */
	public ItemLog(String string){
		if(string!=null&&!string.trim().equals("")){
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String[] arr=string.split("[|]");
			if(arr.length<4){
				System.out.println("日志长度截取小于4,忽略:"+string);
				return;
			}
			// A bad date is printed and leaves date null, but the other fields are still parsed.
			try {
				this.date= formatter.parse(arr[0]);
			} catch (ParseException e) {
				System.out.println("itemlog date parse:"+arr[0]);
				e.printStackTrace();
			}
			this.ip=arr[1];
			this.browser=arr[3];
			this.action=new HashMap();
			this.action_str=arr[2];
			String[] arr2=arr[2].split("&");
			for(int i=0;i<arr2.length;i++){
				// "k=" gives one part, so k maps to an empty string; a pair with a second = gives
				// three parts and is dropped; a repeated key keeps its last value.
				String[] arr3=arr2[i].split("=");
				if(arr3.length==0){
					continue;
				}
				if(arr3.length==1){
					action.put(arr3[0], "");
				}
				if(arr3.length==2){
					action.put(arr3[0], arr3[1]);
				}
			}
			this.m=(String)this.action.get("m");
			this.code=(String)this.action.get("code");
		}
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getM() {
		return m;
	}
	public void setM(String m) {
		this.m = m;
	}
	public Map getAction() {
		return action;
	}
	public void setAction(Map action) {
		this.action = action;
	}
	
	/**
	 * @return the browser
	 */
	public String getBrowser() {
		return browser;
	}
	/**
	 * @param browser the browser to set
	 */
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	public static List<ItemLog> getListItemLog(List<String> listLine){
		List<ItemLog> listitem=new ArrayList<ItemLog>();
		for(int i=0;i<listLine.size();i++){
			listitem.add(new ItemLog(listLine.get(i)));
		}
		
		return listitem;
	}
	
}
