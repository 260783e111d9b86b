/*
 * Holds a fixed catalogue of client program types, each with a numeric id, a short code and a
 * display title, plus a selected flag. listAll builds a new list of new objects on every call, so
 * marking entries as selected for one caller never changes what another caller sees.
 * getAppCharByTitle searches that same freshly built list.
 */
package cn.prirorio.mobilecms.bean;

import java.util.ArrayList;
import java.util.List;

public class AppChar {
	private Integer id;
	private String appChar;//程序名称
	private String title;//程序名称
	private Boolean selected;//是否选中
	public Boolean getSelected() {
		return selected;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	public AppChar(){}
	/**
	 * @param appChar 应用名称
	 * @param title 应用标题名称
	 */
	public AppChar(Integer id,String appChar,String title){
		this.appChar=appChar;
		this.title=title;
		this.id=id;
	}
	/**
	 * Compares the argument with each entry's appChar code. For example, "k" returns the LePad
	 * entry and "5" returns Symbian^3 Qt. Returns null when no code matches.
	 */
	public static AppChar getAppCharByTitle(String title){
		List<AppChar> list=listAll();
		for(int i=0;i<list.size();i++){
			if(list.get(i).getAppChar().equals(title))
				return list.get(i);
		}
		return null;
	}
	public static List<AppChar> listAll(){
		return listAll(null);
	}
	/**
	 * Ids 10 to 17 are absent, and ids 18 to 20 use the letter codes "i" to "k". With a null ids
	 * array, every selected flag stays null.
	 */
	public static List<AppChar> listAll(Integer[] ids){
		List<AppChar> list=new ArrayList<AppChar>();
		list.add(new AppChar(0,"0","MeeGo"));
		list.add(new AppChar(1,"1","iphone"));
		list.add(new AppChar(2,"2","Android Mobile"));
		list.add(new AppChar(3,"3","Series 60V3"));
		list.add(new AppChar(4,"4","Series 60V5"));
		list.add(new AppChar(5,"5","Symbian^3 Qt"));
		list.add(new AppChar(6,"6","Series 40 Web App"));
		list.add(new AppChar(7,"7","Samsung Bada"));
		list.add(new AppChar(8,"8","OPhone Mobile"));
		list.add(new AppChar(9,"9","LePhone Mobile"));
		
		list.add(new AppChar(18,"i","iPad"));
		list.add(new AppChar(19,"j","Android Pad"));
		list.add(new AppChar(20,"k","LePad"));
		
		//标记ids中包含的程序为选中
		if(ids!=null){
			// For each entry, selected is set to false on each non-matching id until a match sets
			// it true and stops the scan. With ids {2,18}, entry 2 becomes true on its first
			// check, and entry 0 ends false. An empty array leaves every flag null.
			for(int i=0;i<list.size();i++){
				for(int j=0;j<ids.length;j++){
					if(ids[j].intValue()==list.get(i).getId().intValue()){
						list.get(i).setSelected(true);
						break;
					}else{
						list.get(i).setSelected(false);
					}
					
					
				}
			}
		}
		return list;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getAppChar() {
		return appChar;
	}
	public void setAppChar(String appChar) {
		this.appChar = appChar;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
