/*
 * Records and reads admin operation log entries as JSON. The add call stamps each entry with the
 * current time and the authenticated manager's name. The get call returns the entries matching the
 * submitted fields, newest id first.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.bean.ResponseMessage;
import cn.prirorio.mobilecms.bean.VComicOperationLog;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AdminVComicOperationLogAction extends BaseAction {

	@RequestMapping(value = "/admin/vcomic_operation_log_add.action")
	public void detailframe(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicOperationLog log) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		ResponseMessage resp = new ResponseMessage();
		// Type and body are both required; otherwise nothing is stored and the reply carries
		// success false.
		if(log != null  && log.getType() != null  && log.getBody() != null ) {
			log.setCreatetime(new Date());
			// The manager name comes from the security context and overwrites any value bound from
			// the request.
			log.setManagerName(SecurityContextHolder.getContext().getAuthentication().getName());
			vComicAdminService.getSuperdao().insert(log);
			resp.setSuccess(true);
		} else {
			resp.setSuccess(false);
		}
		response.getWriter().write(new JSONWriter().write(resp));
	}
	
	@RequestMapping(value = "/admin/vcomic_operation_log_get.action")
	public void vcomic_operation_log_get(HttpServletRequest request,HttpServletResponse response,
			ModelMap modelMap,VComicOperationLog log) throws Exception {
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		ResponseMessage resp = new ResponseMessage();
		// The ordering is set on the shared DAO before getList so the query uses it. The bound log
		// acts as the filter example.
		vComicAdminService.getSuperdao().addOrderBy("id:desc");
		List<VComicOperationLog> logs =  vComicAdminService.getSuperdao().getList(log);
		response.getWriter().write(new JSONWriter().write(logs));
	}
}
