/*
 * Forwards an error report by mail, using url and text from the request, and answers with 1 once
 * SendMail.send returns.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.util.SendMail;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AdminDebugAction extends BaseAction {

	@RequestMapping("/debug/sendbug.action")
	public void voucherscode(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, String url,String text)
			throws Exception {
			 // The url follows the fixed subject prefix and also opens the body, with text on the
			 // next line.
			 SendMail.send("sender@mail.example","receiver@mail.example","[示例mobilecms错误]"+url,url+"\n"+text);
			 response.getWriter().print(1);
	}
	
	
}
