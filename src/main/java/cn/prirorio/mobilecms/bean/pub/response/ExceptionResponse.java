/*
 * Wraps an ApiException together with the Method it belongs to, and writes itself out through
 * write instead of the inherited path.
 */
package cn.prirorio.mobilecms.bean.pub.response;

import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The error reply of a method: {"exception":{"code":"211","msg":"not-find-code","sub_msg":"..."}}.
 * It is never cached.
 */
public class ExceptionResponse extends ResponseBase {

	@ApiField(name = "exception", intro = "异常", type = ApiException.class)
	ApiException exception;

	/**
	 * There is no no-argument constructor, so method and exception are both fixed at creation;
	 * method is the field inherited from ResponseBase, and setException can swap the exception
	 * later.
	 */
	public ExceptionResponse(Method method, ApiException exception) {
		this.method = method;
		this.exception = exception;
	}

	/**
	 * Replaces the inherited writeToResponse entirely, passing request and response straight to
	 * write; an IOException from write propagates to the caller.
	 */
	@Override
	public void writeToResponse(HttpServletRequest request, HttpServletResponse response) throws IOException {
		write(request, response);
	}

	public ApiException getException() {
		return exception;
	}

	public void setException(ApiException exception) {
		this.exception = exception;
	}
}
