/*
 * Exposes a category for API output, built from an internal Tag: id, name, item count, parent id
 * and the latest title. addObjectData does the copying and then calls FieldFilterUtil.filter with
 * the fields string; any other input type is only logged.
 */
package cn.prirorio.mobilecms.bean.pub.obj;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.Tag;
import cn.prirorio.mobilecms.bean.pub.inter.Bean;
import cn.prirorio.mobilecms.bean.pub.util.FieldFilterUtil;

import java.io.Serializable;
import java.util.logging.Logger;

@ApiClassField(name = "内容分类", host = "all", intro = "内容的分类")
public class DetailCat implements Bean, Serializable {
	@ApiField(name = "id", demo = "123", intro = "分类ID")
	private Integer id;

	@ApiField(name = "name", demo = "言情", intro = "分类名称")
	String name;

	/**
	 * It is annotated with the API name total although the Java field is count, and its value
	 * comes from Tag.getCount.
	 */
	@ApiField(name = "total", demo = "20", intro = "包含内容数量")
	private Integer count;

	@ApiField(name = "parent_id", demo = "0", intro = "上级编号")
	private Integer parentId;

	/**
	 * It is filled from Tag.getTitleLatest rather than from a title field of its own.
	 */
	@ApiField(name = "last_title", demo = "奥运故事", intro = "最后更新标题")
	private String lastTitle;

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
		// This is an exact class test on Tag, and a null obj throws NullPointerException here.
		if (obj.getClass() == cn.prirorio.mobilecms.bean.Tag.class) {
			this.id = ((Tag) obj).getId();
			this.name = ((Tag) obj).getName();
			this.lastTitle = ((Tag) obj).getTitleLatest();
			this.count = ((Tag) obj).getCount();
			this.parentId = ((Tag) obj).getParentId();
			FieldFilterUtil.filter(this, fields);
		} else {
			// It logs and returns, leaving the fields unchanged and skipping the filter.
			Logger.getLogger(getClass().getName()).info("只支持ComicCat对象");
		}
	}
}
