/*
 * Admin pages for media files: a paged list, new and edit forms that also load every media group
 * for selection, and sound_do. sound_do stores an uploaded file and adds or updates the Media
 * record before redirecting to the list.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Media;
import cn.prirorio.mobilecms.bean.MediaGroup;
import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class AdminMediaAction extends BaseAction{
	

	@RequestMapping(value = "/admin/media.action", method = { RequestMethod.GET })
	public String media(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Media media)
			throws Exception {
		Page page=new Page(request);
		page.setPagelength(Config.getMessageInt("pagelength"));
		if(media==null){
			media=new Media();
		}		
		List<Media> listmedia=mediaAdminService.getListMedia(media, page);
		modelMap.put("listmedia", listmedia);
		modelMap.put("page",page);
		return "admin/media";
	}
	
	@RequestMapping(value = "/admin/media_new.action", method = { RequestMethod.GET })
	public String media_newaction(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Media media)throws Exception{
		MediaGroup mediaGroup=new MediaGroup();
		List<MediaGroup> listMediaGroup=mediaAdminService.getListMediaGroup(mediaGroup,null);
		modelMap.put("listmediagroup", listMediaGroup);
		return "admin/media_new";
	}
	
	@RequestMapping(value = "/admin/media_edit.action", method = { RequestMethod.GET })
	public String sound_edit(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap,Integer id)
			throws Exception {
		// Without an id there is nothing to load, so the request goes to the shared admin error
		// page.
		if(id==null){
			return PAGE_ERROR_ADMIN;
		}
		Media media=mediaAdminService.getMedia(id);
		modelMap.put("media", media);
		List<MediaGroup> listgroup=mediaAdminService.getListMediaGroup(new MediaGroup(),null);
		modelMap.put("listmediagroup", listgroup);
		return "admin/media_edit";
	}
	
	@RequestMapping(value = "/admin/media_do.action", method = { RequestMethod.POST })
	public void sound_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, @RequestParam MultipartFile filename, Media media, String action)throws Exception {
		// The upload runs before the action is checked, so add and edit get the same file details.
		// One Date goes to both upload and getPathFromDate, so the stored path and the save
		// location come from the same instant.
		if(action==null){
			throw new Exception("action is null");
		}
		if(media==null){
			throw new Exception("media is null");
		}
		int status=0;
		Date date=new Date();
		File f=upload(request, filename, Config.getMessage("media.path"), date);
		// Without a stored file, fileName, fileSrc, ext and size keep the values bound from the
		// form.
		if(f!=null){
			media.setFileName(FormatText.getPathFromDate(date)+f.getName());
			media.setFileSrc(filename.getOriginalFilename());
			media.setExt(FormatText.getExt(filename.getOriginalFilename()));	
			media.setSize(f.length());
		}
		if(action.equals("edit")){
			// Edit loads the stored record and copies only the listed fields onto it; every other
			// field of the stored record is kept.
			Media mediasrc=mediaAdminService.getMedia(media.getId());
			if(f!=null){
				mediasrc.setFileName(FormatText.getPathFromDate(date)+f.getName());
				mediasrc.setFileSrc(filename.getOriginalFilename());
				mediasrc.setExt(FormatText.getExt(filename.getOriginalFilename()));
				mediasrc.setSize(f.length());
			}
			mediasrc.setTitle(media.getTitle());
			// fileName is copied from the submitted media after the upload block. With a new file
			// it is the same dated path; without one, the form's fileName replaces the stored
			// value.
			mediasrc.setFileName(media.getFileName());
			mediasrc.setSecond(media.getSecond());
			mediasrc.setMediaGroupId(media.getMediaGroupId());
			mediasrc.setType(media.getType());
			
			mediaAdminService.updateMedia(mediasrc);
			
		}else if(action.equals("add")){
			// On add, the bound media, already holding any upload details, is saved as it is.
			status=mediaAdminService.addMedia(media);
		}
		response.sendRedirect("media.action");
		
	}
}
