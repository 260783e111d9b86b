/*
 * Routes mobile clients by their code. interServiceAndroid.checkCode first validates the code. A
 * status other than 200 is written back as a JSON ErrorResponse with success 0. A valid code is
 * looked up in a fixed code-to-path table and forwarded there; an unlisted code gets a plain-text
 * reply.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.resp.ErrorResponse;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;

@Controller

public class InterfaceBase extends BaseAction {

	/**
	 * Checks the client code and forwards the request to the interface action mapped to it.
	 */
	public void  mobileinterface(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap
			,String code
			) throws Exception {
		
		// Any status other than 200 ends the request here with an error object carrying that
		// status.
		int status=interServiceAndroid.checkCode(code,request);
		if(status!=200){
			ErrorResponse resp=new ErrorResponse();
			resp.setError(status);
			resp.setSuccess(0);
			response.getWriter().print(new JSONWriter().write(resp));
			return;
		}
		response.setCharacterEncoding("utf-8");
		// The table is rebuilt on every call. Each of its four codes forwards to the same action.
		Map<String,String> map=new HashMap<String,String>();
		map.put("88805j100", "/interface/androidSamsung.action");
		map.put("888062100", "/interface/androidSamsung.action");
		map.put("888022100", "/interface/androidSamsung.action");
		map.put("888032100", "/interface/androidSamsung.action");
		
		
		 Object objforward=map.get(code);
			if(objforward!=null){
				request.getRequestDispatcher((String)objforward).forward(request, response);
			}else{
				// A code can pass checkCode and still be missing from this table.
				response.getWriter().print("code not in list");
			}
	}
	
	
}
