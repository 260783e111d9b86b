package cn.prirorio.mobilecms.bean.resp;

import cn.prirorio.mobilecms.bean.Message;

import java.util.List;

/**
 * The published messages of the client's app and their count. success is 1 when the call worked,
 * otherwise 0; error holds the status code (200 on success).
 */
public class GetMessagesResponse {

	Integer success;
	Integer error;
	Integer count;
	List<Message> listmessage;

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

	public List<Message> getListmessage() {
		return listmessage;
	}

	public void setListmessage(List<Message> listmessage) {
		this.listmessage = listmessage;
	}

}
