/*
 * Holds a column's id, title and publish flag behind plain getters and setters, extending
 * BaseBean, with no checks or defaults.
 */
package cn.prirorio.mobilecms.bean;

/**
 * A magazine column; chapters point to it through Chapter.columnId.
 */
public class Column extends BaseBean{
	private Integer id;
	private String title;
	private Boolean publish;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
}
