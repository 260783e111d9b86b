package cn.prirorio.mobilecms.bean;

/**
 * A device adapter (screen profile) that versions and thumbs can be set up for.
 */
public class Adapter extends BaseBean{
	private Integer id;
	private String name;
	private String adapterCode;	//适配代码,唯一
	private Boolean publish;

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
	public String getAdapterCode() {
		return adapterCode;
	}
	public void setAdapterCode(String adapterCode) {
		this.adapterCode = adapterCode;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
}
