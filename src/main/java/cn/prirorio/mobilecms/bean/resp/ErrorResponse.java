package cn.prirorio.mobilecms.bean.resp;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reply to a request that is refused before any work: a bad code, no or an unknown method, or a
 * server error. success is 0 and error holds the status code. The mobile actions write it as
 * JSON; the wordpress and RSS actions marshal it with JAXB as an Error element with error and
 * success children.
 */
@XmlRootElement(name = "Error")
public class ErrorResponse {

	Integer success;
	Integer error;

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

}
