package cn.prirorio.mobilecms.bean;

/**
 * 微博编辑; the id is the Weibo user id, entered by the admin.
 */
public class WeiboUser extends BaseBean{
	private Long id;	//微博用户id
	private Boolean publish;
	private Integer index;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Boolean getPublish() {
		return publish;
	}
	public void setPublish(Boolean publish) {
		this.publish = publish;
	}
	public Integer getIndex() {
		return index;
	}
	public void setIndex(Integer index) {
		this.index = index;
	}
}
