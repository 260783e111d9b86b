/*
 * Spring MVC controller for the views of a detail, the text and image items shown inside one
 * article, through the inherited detail, view and adapter admin services. The list screen loads
 * the detail, the one after it and all its views, and hands the views to the page both as objects
 * and as a JSON string. A JSON pair lets client code fetch a detail's views wrapped with detailId
 * and post the same shape back to be parsed and saved.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Adapter;
import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.Frame;
import cn.prirorio.mobilecms.bean.View;
import cn.prirorio.mobilecms.bean.ViewJson;
import cn.prirorio.mobilecms.util.JSON2Object;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * view,一篇图文中的文本图片
 * */
@Controller
public class AdminViewAction extends BaseAction {

	/**
	 * 
	 * 列出一篇图文的所有内容:文字,图片
	 * */
	@RequestMapping(value = "/admin/view.action", method = RequestMethod.GET)
	public String detailview(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer p, Integer detailId)
			throws Exception {

		// The next detail is loaded alongside the current one so the page can move on to it.
		Detail detail = detailAdminService.getDetail(detailId);
		Detail detailNext = detailAdminService.getDetailNext(detailId);
		View view = new View();
		view.setDetailId(detailId);
		List<View> listview = viewAdminService
				.getListView(view, null);
		
		// The view list goes into the model twice, as a serialized "jsondata" string for page
		// scripts and as "listview" for the template.
		JSONWriter jw =new JSONWriter();
		modelMap.put("jsondata", jw.write(listview));
		modelMap.put("detail", detail);
		modelMap.put("detailNext", detailNext);
		modelMap.put("listview", listview);

		return "admin/view";
	}
	@RequestMapping("/admin/view_add.action")
	public void detailview_addaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,String json_view)
			throws Exception {
		System.out.println(json_view);
		// The detailId used for saving is read from the parsed payload, not from a request
		// parameter; no response body is written.
		ViewJson json = JSON2Object.json2ViewList(json_view);

		viewAdminService.saveListView(json.getListView(),json.getDetailId());
	}
	@RequestMapping("/admin/view_jsonget.action")
	public void detailview_addaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer detailId)
			throws Exception {
		// This overload of detailview_addaction is told apart by its mapping and its Integer
		// parameter; the content type is set before getWriter.
		response.setContentType("application/json");
		
		View view = new View();
		view.setDetailId(detailId);
		@SuppressWarnings("unchecked")
		List<View> listview =viewAdminService.getListView(view, null);
		viewAdminService.getListEffect();
		viewAdminService.getListMediaGroup();
		@SuppressWarnings("rawtypes")
		JSONWriter jw =new JSONWriter();
		// The views are wrapped with their detailId so the JSON matches what view_add parses.
		ViewJson json = new ViewJson();
		json.setDetailId(detailId);
		json.setListView(listview);
		response.getWriter().print(jw.write(json));
	}
	@RequestMapping(value = "/admin/view_edit.action", method = RequestMethod.GET)
	public String detailview_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer id, Integer menuId)
			throws Exception {
		// A missing id shows the shared admin error page; menuId is passed through for the
		// template.
		if (id == null) {
			return PAGE_ERROR_ADMIN;
		}
		modelMap.put("menuId", menuId);
		Adapter adapter = new Adapter();

		// The empty Adapter probe with no Page loads adapters for the form's dropdown.
		List<Adapter> listadapter = adapterAdminService.getListAdapter(adapter,
				null);
		modelMap.put("listadapter", listadapter);
		adapter = null;
		return "admin/detailview_edit";
	}
	
	@RequestMapping(value = "/admin/detailview_do.action", method = RequestMethod.POST)
	public void detailview_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,
			@RequestParam MultipartFile[] filethumbs, Frame detailview,
			String action) throws Exception {

		// A missing action parameter or bound Frame is rejected with an Exception.
		if (action == null)
			throw new Exception("action is null");

		if (detailview == null)
			throw new Exception("detailview is null");

		
	}

}
