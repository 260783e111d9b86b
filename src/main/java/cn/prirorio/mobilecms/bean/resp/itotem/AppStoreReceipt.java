package cn.prirorio.mobilecms.bean.resp.itotem;

/**
 * The App Store's answer to a receipt check: status 0 when the receipt is valid, then the product
 * id that was bought and the bundle id (bid) of the app that bought it. The whole object is kept
 * as JSON in the payment log.
 */
public class AppStoreReceipt {

	Integer status;
	String product_id;
	String bid;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

}
