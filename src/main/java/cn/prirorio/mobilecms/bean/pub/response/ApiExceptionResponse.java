package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;

/**
 * An error reply as a client reads it back (see ExceptionResponse for what the server writes).
 */
public class ApiExceptionResponse extends ResponseBase {

	@ApiField(name = "exception", intro = "异常", type = ApiException.class)
	ApiException exception;

	public ApiException getException() {
		return exception;
	}

	public void setException(ApiException exception) {
		this.exception = exception;
	}
}
