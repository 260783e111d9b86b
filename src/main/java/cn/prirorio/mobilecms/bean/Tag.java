/*
 * Represents a category tag that can form a tree: parentId links a tag to its parent, and
 * childTags can hold its children once a caller builds them. index orders sibling tags. publish
 * and publishAdmin are two separate flags, so one can be true while the other is false or null.
 */
package cn.prirorio.mobilecms.bean;

import java.util.List;

public class Tag extends BaseBean{
	private Integer id;
	private String name;
	private Integer type;	//1:杂志/漫画分类 3:图文分类
	private Integer parentId;	//父标签id,0为顶级
	private Integer index;	//排序
	private Boolean publish;
	private Boolean publishAdmin;
	private String titleLatest;	//最近关联的期刊标题
	/**
	 * A tag built without counting keeps count null, so getCount() + 1 would throw
	 * NullPointerException.
	 */
	private Integer count;	//关联数量,按请求统计
	/**
	 * setChildTags keeps the given list itself, so later changes to that list show through
	 * getChildTags.
	 */
	private List<Tag> childTags;	//子标签,按请求组装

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
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Boolean getPublishAdmin() {
		return publishAdmin;
	}
	public void setPublishAdmin(Boolean publishAdmin) {
		this.publishAdmin = publishAdmin;
	}
	public String getTitleLatest() {
		return titleLatest;
	}
	public void setTitleLatest(String titleLatest) {
		this.titleLatest = titleLatest;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public List<Tag> getChildTags() {
		return childTags;
	}
	public void setChildTags(List<Tag> childTags) {
		this.childTags = childTags;
	}
}
