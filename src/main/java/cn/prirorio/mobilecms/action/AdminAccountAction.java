/*
 * Spring MVC admin controller for Account records: a paged list, edit and new forms, and one POST
 * handler that validates and saves. The list builds a Page from the request, sized by the
 * pagelength setting, and passes the bound Account as the filter. account_do checks the required
 * fields, calls accountAdminService to update or save depending on action, then redirects to the
 * list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Account;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminAccountAction extends BaseAction {

	@RequestMapping(value = "/admin/account.action", method = RequestMethod.GET)
	public String account(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Account account,
			Integer p) throws Exception {
		// An empty Account stands in when none was bound, so the service always receives a filter
		// bean.
		if(account==null){account=new Account();}
		Page page = new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		List<Account> listaccount = accountAdminService.getListAccount(
				account, page);

		modelMap.put("listaccount", listaccount);
		modelMap.put("page", page);
		account = null;

		return "admin/account";
	}

	@RequestMapping(value = "/admin/account_edit.action", method = RequestMethod.GET)
	public String account_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id)
			throws Exception {
		Account account = accountAdminService.getAccount(id);
		modelMap.put("account", account);
		
		return "admin/account_edit";
	}
	@RequestMapping(value = "/admin/account_do.action", method = RequestMethod.POST)
	public void account_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Account account,String action,String passwordedit) throws Exception {
		// Each check throws before any write: action and account must exist, and userId and
		// publish must be present and not equal to "".
		if(action==null){throw new Exception("action is null");}
		if(account==null){throw new Exception("account is null");}
		if(account.getUserId()==null||account.getUserId().equals("")){throw new Exception("not find userid");}
		if(account.getPublish()==null||account.getPublish().equals("")){throw new Exception("not find publish");}
		
		// Action values other than edit and add write nothing but still redirect.
		if(action.equals("edit")){
			
			accountAdminService.updateAccount(account);
		}else if(action.equals("add")){
			accountAdminService.saveAccount(account);
		}
		// The relative target resolves against the current /admin/ path, back to the account list.
		response.sendRedirect("account.action");
		return;
	}
	
	@RequestMapping(value = "/admin/account_new.action", method = RequestMethod.GET)
	public String account_new(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id)
			throws Exception {
		return "admin/account_new";
	}

}
