package cn.prirorio.mobilecms.bean;

/**
 * A key/value setting of the second (fh) database, e.g. vipMagazineDiscountFactor.
 */
public class SysConfig extends BaseBean{
	private Integer id;
	private String key;
	private String value;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
