/*
 * Holds one comic category as the API returns it, with an id, a name and optional count, parent id
 * and latest title. It is filled from a Cat through the constructor, which sets only the id and
 * name, or from a Tag through addObjectData, which sets all five fields and then applies the
 * requested field filter. getListComicCat turns a list of Cat into ComicCat objects, which is how
 * Comic builds its four category lists.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@ApiClassField(name = "漫画分类", intro = "漫画的分类漫画",host = "fh")
public class ComicCat implements Bean,Serializable{

	@ApiField(name = "id",demo="123",intro="分类ID")
	private Integer id;
	
	@ApiField(name = "name",demo="言情",intro="分类名称")
	String name;
	

	@ApiField(name = "total",demo="20",intro="包含内容数量")
	private Integer count;
	
	@ApiField(name = "parent_id",demo="0",intro="上级编号")
	private Integer parentId;
	
	@ApiField(name = "last_title",demo="奥运故事",intro="最后更新标题")
	private String lastTitle;

	
	public ComicCat(){

		
	}
	/**
	 * Only the id and name are copied, so count, parentId and lastTitle stay null and only their
	 * setters can fill them.
	 */
	public ComicCat(Cat cat){
		this.id = cat.getId();
		this.name = cat.getName();
	}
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


	public Integer getCount() {
		return count;
	}


	public void setCount(Integer count) {
		this.count = count;
	}


	public Integer getParentId() {
		return parentId;
	}


	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}


	public String getLastTitle() {
		return lastTitle;
	}


	public void setLastTitle(String lastTitle) {
		this.lastTitle = lastTitle;
	}


	@Override
	public <T> void addObjectData(T obj, String fields) {
		// The match is on the exact Tag class. All five fields are copied before filtering; any
		// other class is only logged and leaves the object unchanged.
		if (obj.getClass() == Tag.class) {
			
			id = ((Tag) obj).getId();
			name = ((Tag) obj).getName();
			lastTitle = ((Tag) obj).getTitleLatest();
			count =((Tag) obj).getCount();
			this.parentId = ((Tag) obj).getParentId();
			FieldFilterUtil.filter(this, fields);
			
		}
		else{
			Logger.getLogger(this.getClass().getName()).info("只支持ComicCat对象");
		}
	}
	/**
	 * Keeps the input order and creates one element per Cat, so an empty list gives an empty list.
	 * A null list throws a NullPointerException in the loop.
	 */
	public static List<ComicCat> getListComicCat(List<Cat> listcat){
		List<ComicCat> listresult = new ArrayList<ComicCat>();
		for(Cat cat : listcat){
			listresult.add(new ComicCat(cat));
		}
		return listresult;
		
	}

}
