/*
 * Holds only a success flag and the tag list; unlike the other replies here, it has no error field
 * for a status code.
 */
package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Tag;

import java.util.List;

/**
 * The catalog tags. success is 1.
 */
public class GetTagsResponse {

	Integer success;
	List<Tag> listTag;

	public Integer getSuccess() {
		return success;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	public List<Tag> getListTag() {
		return listTag;
	}

	public void setListTag(List<Tag> listTag) {
		this.listTag = listTag;
	}

}
