/*
 * Serves the admin dashboard and a few maintenance URLs. index gathers per-manager operation
 * counts for this month and last month through getLog, and overall totals through getComicLog, and
 * puts them in the model for the admin/index view. Both helpers run HQL on the superdao of
 * vComicAdminService. install creates the default admin account when it is absent, setdetailsize
 * fills in missing image sizes on Detail rows from the thumbnail files, and deleteLinkSpace
 * removes tag links whose Detail is gone. The maintenance handlers write straight to the response
 * and return no view.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.Detail;
import cn.prirorio.mobilecms.bean.LinkTag;
import cn.prirorio.mobilecms.bean.LogAtIndex;
import cn.prirorio.mobilecms.bean.Manager;
import cn.prirorio.mobilecms.util.Config;
import cn.prirorio.mobilecms.util.FormatText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class AdminIndexAction extends BaseAction {

	@RequestMapping(value = "/admin/index.action", method = { RequestMethod.GET })
	public String index(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer type)throws Exception {
		// Statistics are gathered only when the configured contextpath.interface value contains
		// "fenghui"; otherwise the view receives none of these model keys.
		if(Config.getMessage("contextpath.interface").indexOf("fenghui")!=-1){
			// ca is midnight on day 1 of the current month: called mid-month in month M, it
			// becomes M/1 00:00:00, the start of the this-month window that ends at the current
			// time.
			Calendar ca=Calendar.getInstance();
			ca.set(Calendar.DAY_OF_MONTH, 1);
			ca.set(Calendar.HOUR_OF_DAY, 0);
			ca.set(Calendar.MINUTE, 0);
			ca.set(Calendar.SECOND, 0);
			
			// calast steps back one month before moving to day 1, giving midnight on day 1 of the
			// previous month; the previous-month window runs from calast up to ca, and since
			// getLog keeps both bounds inclusive, an entry stamped exactly at ca falls in both
			// windows.
			Calendar calast=Calendar.getInstance();
			calast.add(Calendar.MONTH, -1);
			calast.set(Calendar.DAY_OF_MONTH, 1);
			calast.set(Calendar.HOUR_OF_DAY, 0);
			calast.set(Calendar.MINUTE, 0);
			calast.set(Calendar.SECOND, 0);
			
			Map map=new HashMap();
			map.put("thismonth", ca.getTime());
			// Each getLog type is queried twice, once for this month and once for last month,
			// under a key and a matching "prev" key that the view reads.
			modelMap.put("listlog",getLog(1, ca.getTime(), new Date()));
			modelMap.put("listlogprev",getLog(1, calast.getTime(), ca.getTime()));
			modelMap.put("chalog",getLog(2, ca.getTime(), new Date()));
			modelMap.put("chalogprev",getLog(2, calast.getTime(), ca.getTime()));
			modelMap.put("copylog",getLog(3, ca.getTime(), new Date()));
			modelMap.put("copylogprev",getLog(3, calast.getTime(), ca.getTime()));
			modelMap.put("publog",getLog(4, ca.getTime(), new Date()));
			modelMap.put("publogprev",getLog(4, calast.getTime(), ca.getTime()));
			modelMap.put("importlog",getLog(5, ca.getTime(), new Date()));
			modelMap.put("importlogprev",getLog(5, calast.getTime(), ca.getTime()));
			
			
			modelMap.put("magCount",getComicLog(0));
			modelMap.put("comicCount",getComicLog(1));
			modelMap.put("importCount",getComicLog(2));	
			modelMap.put("chapterImportCount",getComicLog(3));
			modelMap.put("chapterShotCount",getComicLog(4));
			modelMap.put("chapterCheckCount",getComicLog(5));
			modelMap.put("chapterCount",getComicLog(8));
			modelMap.put("copyCount",getComicLog(6));
			modelMap.put("publishCount",getComicLog(7));
		}
		return "admin/index";
	}
	
	class Log{
		
	}
	
	/**
	 * Counts VComicOperationLog entries per managerName between begin and end, returning one
	 * LogAtIndex per manager with the count in shotCount. A null type means 1, and a type outside
	 * 1 to 5 adds no body filter, so every entry in the window is counted.
	 */
	private List<LogAtIndex> getLog(Integer type,Date begin,Date end){
		String where="";
		String t1="修改分镜头状态:1";
		String t2="修改审核状态:1";
		String t3="修改发布状态:1";
		String t4="章节导入完成";
		
		Map map=new HashMap();
		
		if(type==null){
			type=1;
		}
		if(type==1){
			where=where+" and log.body=:body ";
			map.put("body", t1);
		}else if(type==2){
			where=where+" and log.body=:body and log.chapterId!=null ";
			map.put("body", t2);
		}else if(type==3){
			where=where+" and log.body=:body  and log.comicId!=null ";
			map.put("body", t2);
		}else if(type==4){
			where=where+" and log.body=:body  and log.comicId!=null ";
			map.put("body", t3);
		}else if(type==5){
			where=where+" and log.body=:body  and log.chapterId!=null ";
			map.put("body", t4);
		}
		
				
		// The where fragment starts with "and", so it must follow the createtime conditions;
		// grouping by managerName makes each row a [name, Long count] pair.
		String hql="select log.managerName,count(log) from VComicOperationLog log where log.createtime >= :begin and log.createtime <= :end "+
		where+" group by log.managerName";
	
		map.put("begin", begin);
		map.put("end", end);
		
		List<Object[]> listlog=vComicAdminService.getSuperdao().getByHql(hql, map);
		List<LogAtIndex> list=new ArrayList<LogAtIndex>();
		for(Object[] obj:listlog){
			LogAtIndex log=new LogAtIndex();
			log.setUsername((String) obj[0]);
			log.setShotCount(((Long) obj[1]).intValue());
			list.add(log);
		}
		return list;
	}
	
	
	/**
	 * Runs one whole-table count chosen by type, for example 0 counts issues with status 1, 4
	 * counts chapter rows with shotStatus 1, and 8 counts checked, unshielded, undeleted creation
	 * chapters.
	 */
	private  Integer getComicLog(Integer type){
		String hql=null;
		switch (type) {
		/*上线状态漫画系列数*/
		case 0:hql="select count(issue) from VComicIssue issue where issue.status=1 ";break;
		
		/*创建到漫画后台系列漫画数*/
		case 1:hql="select count(creation) from VComicCreation creation where creation.checkStatus=1 and creation.deleteStatus=0";break;
		/*导入单章节漫画系列数*/
		case 2:hql="select count(plus) from VComicPlus plus";break;
		/*导入章节数集合*/
		case 3:hql="select count(plus) from VComicChapterPlus plus";break;
		/*已物理分镜章节数集合*/
		case 4:hql="select count(plus) from VComicChapterPlus plus where plus.shotStatus=1";break;
		/*已审核章节数集合*/
		case 5:hql="select count(plus) from VComicChapterPlus plus where plus.check!=2";break;
		/*已导入到漫画后台系列 章节*/
		case 6:hql="select count(plus) from VComicPlus plus where plus.check!=2";break;
		//已发布系列数
		case 7:hql="select count(plus) from VComicPlus plus where plus.publish=1";break;
		//创建章节个数
		case 8:hql="select count(creation) from VComicCreationChapter creation where creation.checkStatus=1 and creation.shieldStatus=0 and creation.deleteStatus=0";break;
		default:break;
		}
		
		return vComicAdminService.getSuperdao().getByHqlCount(hql, null);
	}
	
	/**
	 * 错误页面
	 * @param request
	 * @param response
	 * @param modelMap
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping(value = "/admin/sorry.action", method = { RequestMethod.GET, RequestMethod.POST })
	public String sorry(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap)throws Exception {
		return "admin/sorry";
	}
	
	/**
	 * 用户操作首页
	 * @param request
	 * @param response
	 * @param modelMap
	 * @param action 
	 * @param adapterId 
	 * @throws Exception 
	 */
	@RequestMapping(value = "/admin/index_do.action", method = { RequestMethod.GET })
	public void index_do(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap, Integer adapterId, String action)throws Exception {
		// adapterId and action are ignored; the redirect target is relative, so it resolves to
		// index.action under /admin/.
		response.sendRedirect("index.action");
	}
	
	/**
	 * 后台用户的添加
	 * @param request
	 * @param response
	 * @param modelMap
	 * @throws Exception 
	 */
	@RequestMapping(value = "/install/index.action", method = { RequestMethod.GET })
	public void install(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap)throws Exception {
		
		// The lookup by example with username admin decides whether to create anything, so calls
		// after the first create nothing and print no message.
		Manager manager=new Manager();
		manager.setUsername("admin");
		List listm=managerAdminService.getListManager(manager, null);//没有admin用户时创建默认管理员
		if (listm==null || listm.size()==0)	{
			manager=new Manager();
			manager.setUsername("admin");
			// The stored password is the MD5 of the install.admin.password setting, the same
			// hashing manager_do applies to passwords it saves.
			manager.setPassword(FormatText.Md5(Config.getMessage("install.admin.password")));
			manager.setRoleAdmin(true);
			manager.setPublish(true);
			managerAdminService.saveManager(manager);
			response.getWriter().print("create manager \"admin\" successful!<br/>");
		}
		response.flushBuffer();
	}
	
	/**
	 * 使所有的detail的width和height等信息从图片中读取再保存到数据库
	 * @param request
	 * @param response
	 * @param modelMap
	 * @throws Exception 
	 */
	@RequestMapping(value = "/install/setdetailsize.action", method = { RequestMethod.GET })
	public void setdetailsize(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap)throws Exception {
		
		
		// Image files resolve as webapp root plus img.path.detail plus the detail's thumb path, so
		// thumb must be relative to that folder.
		String realpath=request.getSession().getServletContext().getRealPath("/");		
		realpath=realpath+Config.getMessage("img.path.detail");
				
		Manager manager=new Manager();
		manager.setUsername("admin");
		Detail detail=new Detail();
		String hql="select detail from Detail detail where detail.imgHeight=null or detail.imgWidth=null";
		List<Detail> listdetail=detailAdminService.getSuperdao().getByHql(hql);
		for(int i=0;i<listdetail.size();i++){
			detail=listdetail.get(i);
			// Only rows missing a width are repaired; a row with a width but no height matches the
			// query yet is left unchanged.
			if (detail.getImgHeight()==null || detail.getImgWidth()==null){
				if(detail.getImgWidth()==null){
					String path=detail.getThumb();
					File f=new File(realpath+path);
					if(f.exists()){
						BufferedImage bi=ImageIO.read(f);
						// ImageIO.read returns null when no installed reader handles the file, so
						// such rows are skipped and stay without a size.
						if(bi==null) continue;
						detail.setImgWidth(bi.getWidth());
						detail.setImgHeight(bi.getHeight());
						detail.setImgSize(f.length());
						detail.setImgExt(FormatText.getExt(detail.getThumb()));
						System.out.println("修改内容,修正没有detail图片尺寸的条目："+detail.getId());
						// only the row: updateDetail would also rewrite the tag links from detail.getTags(), empty here
						detailAdminService.getSuperdao().update(detail);
					}
					
				}
			}
		}		
		response.flushBuffer();
	}
	
	
	/**
	 * Loads the LinkTags of type 3 and, for each whose Detail id no longer resolves, deletes every
	 * LinkTag with that detailId, of any type.
	 */
	@RequestMapping(value = "/debug/deleteLinkSpace.action", method = { RequestMethod.GET })
	public void deleteLinkSpace(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap)throws Exception {		
		LinkTag link=new LinkTag();
		Detail detail=null;
		link.setType(3);
		
		List<LinkTag> listtag=detailAdminService.getSuperdao().getList(link);
		for(int i=0;i<listtag.size();i++){
			link=listtag.get(i);
			detail=detailAdminService.getSuperdao().get(Detail.class, link.getDetailId());
			if(detail==null){
				detailAdminService.getSuperdao().deleteAll(LinkTag.class, "detailId", new Integer[]{link.getDetailId()});
			}
		}
		
		response.flushBuffer();
	}
}
