package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Detail;

import java.util.List;

/**
 * One page of cool images: count is the total number of images, p the page number, pcount the
 * number of pages. success is 1 when the call worked, otherwise 0; error holds the status code
 * (200 on success).
 */
public class GetCoolImgResponse {

	Integer success;
	Integer error;
	Integer count;
	Integer p;
	Integer pcount;
	List<Detail> listdetail;

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public Integer getError() {
		return error;
	}

	public void setError(Integer error) {
		this.error = error;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getP() {
		return p;
	}

	public void setP(Integer p) {
		this.p = p;
	}

	public Integer getPcount() {
		return pcount;
	}

	public void setPcount(Integer pcount) {
		this.pcount = pcount;
	}

	public List<Detail> getListdetail() {
		return listdetail;
	}

	public void setListdetail(List<Detail> listdetail) {
		this.listdetail = listdetail;
	}

}
