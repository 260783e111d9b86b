/*
 * Supplies the shared base for every admin and interface controller. It holds the Spring-injected
 * services, request binding rules for numbers, dates and file bytes, a console timer, and helpers
 * that store uploaded files under the web application's root. Subclasses call the injected
 * services directly. Upload handlers pass each MultipartFile to upload, which writes it to a
 * date-based folder under a time-based name and returns the stored File.
 */
package cn.prirorio.mobilecms.action;

import cn.prirorio.mobilecms.bean.pub.AdminConfig;
import cn.prirorio.mobilecms.bean.pub.ConfigInterface;
import cn.prirorio.mobilecms.service.AccountAdminService;
import cn.prirorio.mobilecms.service.AdAdminService;
import cn.prirorio.mobilecms.service.AdapterAdminService;
import cn.prirorio.mobilecms.service.AppAdminService;
import cn.prirorio.mobilecms.service.ArticleAdminService;
import cn.prirorio.mobilecms.service.ChapterAdminService;
import cn.prirorio.mobilecms.service.ColumnAdminService;
import cn.prirorio.mobilecms.service.CommentAdminService;
import cn.prirorio.mobilecms.service.D2AdminService;
import cn.prirorio.mobilecms.service.DetailAdminService;
import cn.prirorio.mobilecms.service.DetailThumbAdminService;
import cn.prirorio.mobilecms.service.DeveloperAdminService;
import cn.prirorio.mobilecms.service.EffectAdminService;
import cn.prirorio.mobilecms.service.FeeAdminService;
import cn.prirorio.mobilecms.service.FocusAdminService;
import cn.prirorio.mobilecms.service.FrameAdminService;
import cn.prirorio.mobilecms.service.HomeInterService;
import cn.prirorio.mobilecms.service.InterServiceAndroid;
import cn.prirorio.mobilecms.service.InterServiceN9;
import cn.prirorio.mobilecms.service.InterServiceNetEase;
import cn.prirorio.mobilecms.service.InterServiceWordPress;
import cn.prirorio.mobilecms.service.ManagerAdminService;
import cn.prirorio.mobilecms.service.MediaAdminService;
import cn.prirorio.mobilecms.service.MessageAdminService;
import cn.prirorio.mobilecms.service.NewsAdminService;
import cn.prirorio.mobilecms.service.OrderAdminService;
import cn.prirorio.mobilecms.service.PackageAdminService;
import cn.prirorio.mobilecms.service.PayMentAdminService;
import cn.prirorio.mobilecms.service.PayMentLogAdminService;
import cn.prirorio.mobilecms.service.SuggestAdminService;
import cn.prirorio.mobilecms.service.SwitcherAdminService;
import cn.prirorio.mobilecms.service.TagAdminService;
import cn.prirorio.mobilecms.service.ThumbAdminService;
import cn.prirorio.mobilecms.service.UserAdminService;
import cn.prirorio.mobilecms.service.VComicAdminService;
import cn.prirorio.mobilecms.service.VersionAdminService;
import cn.prirorio.mobilecms.service.ViewAdminService;
import cn.prirorio.mobilecms.service.VouchersAdminService;
import cn.prirorio.mobilecms.service.VouchersCodeAdminService;
import cn.prirorio.mobilecms.service.WeiboAdminService;
import cn.prirorio.mobilecms.util.FormatText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.beans.propertyeditors.CustomNumberEditor;
import org.springframework.web.bind.ServletRequestDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.support.ByteArrayMultipartFileEditor;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

public class BaseAction {

	/**
	 * Every controller instance gets its own AdminConfig.
	 */
	public ConfigInterface config = new AdminConfig();

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	/**
	 * View name for the admin error page.
	 */
	static String PAGE_ERROR_ADMIN = "admin/error";
	/**
	 * Message text held per controller instance, read and written through getErrmsg and setErrmsg.
	 */
	String errmsg = null;
	@Autowired
	InternalResourceViewResolver viewResolver;
	@Autowired
	ManagerAdminService managerAdminService;
	@Autowired
	ArticleAdminService articleAdminService;
	@Autowired
	ChapterAdminService chapterAdminService;
	@Autowired
	DetailAdminService detailAdminService;
	@Autowired
	AdapterAdminService adapterAdminService;
	@Autowired
	CommentAdminService commentAdminService;
	@Autowired
	FeeAdminService feeAdminService;
	@Autowired
	SuggestAdminService suggestAdminService;
	@Autowired
	TagAdminService tagAdminService;
	@Autowired
	NewsAdminService newsAdminService;
	@Autowired
	MessageAdminService messageAdminService;
	@Autowired
	DeveloperAdminService developerAdminService;
	@Autowired
	AppAdminService appAdminService;

	@Autowired
	VersionAdminService versionAdminService;
	@Autowired
	FocusAdminService focusAdminService;

	@Autowired
	UserAdminService userAdminService;

	@Autowired
	AccountAdminService accountAdminService;

	@Autowired
	VouchersAdminService vouchersAdminService;

	@Autowired
	VouchersCodeAdminService vouchersCodeAdminService;

	@Autowired
	PayMentAdminService payMentAdminService;

	@Autowired
	OrderAdminService orderAdminService;

	@Autowired
	PayMentLogAdminService payMentLogAdminService;

	@Autowired
	AdAdminService adAdminService;

	@Autowired
	ColumnAdminService columnAdminService;

	@Autowired
	DetailThumbAdminService detailThumbAdminService;

	@Autowired
	HomeInterService homeInterService;

	@Autowired
	InterServiceN9 interServiceN9;

	@Autowired
	InterServiceWordPress interServiceWordPress;

	@Autowired
	InterServiceAndroid interServiceAndroid;
	@Autowired
	InterServiceNetEase interServiceNetEase;
	@Autowired
	ThumbAdminService thumbAdminService;

	@Autowired
	ViewAdminService viewAdminService;

	@Autowired
	FrameAdminService frameAdminService;

	@Autowired
	MediaAdminService mediaAdminService;

	@Autowired
	EffectAdminService effectAdminService;

	@Autowired
	WeiboAdminService weiboAdminService;

	@Autowired
	SwitcherAdminService switcherAdminService;

	@Autowired
	VComicAdminService vComicAdminService;
	
	@Autowired
	D2AdminService d2AdminService;
	
	@Autowired
	PackageAdminService packageAdminService;
	
	/**
	 * Runs before request parameters are bound to handler arguments, so these editors decide how
	 * raw strings become typed values.
	 */
	@InitBinder
	protected void initBinder(HttpServletRequest request,
			ServletRequestDataBinder binder) throws Exception {
		// With allowEmpty true, an empty Integer or Long field binds as null instead of failing
		// conversion.
		binder.registerCustomEditor(Integer.class, null,
				new CustomNumberEditor(Integer.class, null, true)); // true:
																	// 允许输入空值，false:不能为空值
		binder.registerCustomEditor(Long.class, null, new CustomNumberEditor(
				Long.class, null, true)); // 注册Long 类型 true: 允许输入空值
		// Lets a multipart file part bind straight to a byte[] argument.
		binder.registerCustomEditor(byte[].class,
				new ByteArrayMultipartFileEditor());
		// Date fields are parsed by CustomDateEditor with allowEmpty true, so an empty field binds
		// as null.
		binder.registerCustomEditor(java.util.Date.class,
				new CustomDateEditor(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
						true));
		binder.registerCustomEditor(java.util.Date.class,
				new CustomDateEditor(new SimpleDateFormat("yyyy-MM-dd"), true));
	}

	/**
	 * Static, so one timestamp is shared by every controller and every thread that calls ms.
	 */
	public static long now =0;

	/**
	 * Prints the milliseconds since the previous ms call and then resets the mark. The first call,
	 * made while now is 0, prints the whole epoch time.
	 */
	public void ms(String inf){
		long now2=new java.util.Date().getTime();
		System.out.println("Ms:"+(now2-now)+" "+inf);
		now=now2;
	}

	public InternalResourceViewResolver getViewResolver() {
		return viewResolver;
	}

	public void setViewResolver(InternalResourceViewResolver viewResolver) {
		this.viewResolver = viewResolver;
	}

	/**
	 * Returns null when no parts are given. Otherwise it returns an array of the same length,
	 * where a slot is null for a part that the single-file upload rejected.
	 */
	public File[] upload(HttpServletRequest request,@RequestParam
	MultipartFile[] filethumb,String path, java.util.Date date) throws Exception {
		File[] files=null;
		if (filethumb != null && filethumb.length > 0) {
			files=new File[filethumb.length];
			for (int i =0; i < filethumb.length; i++) {
				File f=upload( request, filethumb[i],path,  date);
				files[i]=f;
			}
			return files;
		}
		return files;
	}
	
	/**
	 * Writes one part under realpath + path + a folder derived from date and returns the written
	 * File. It returns null when the part is rejected.
	 */
	public File upload(HttpServletRequest request,@RequestParam
	MultipartFile filethumb,String path, java.util.Date date) throws IOException{
		
		// An empty part, or a name the server would run as a page, stores nothing.
		if (filethumb.isEmpty() || FormatText.getExt(filethumb.getOriginalFilename()).toLowerCase().matches("jsp[fx]?|xsp"))
			return null;
		
		byte[] bytes = filethumb.getBytes();
		
		// A missing date places the file in the folder for the current time.
		if(date==null)
			date=new Date();
		
		String savepath="";
		// The target folder is resolved from the servlet context's real path of "/", so files land
		// inside the deployed web application.
		String realpath = request.getSession().getServletContext()
				.getRealPath("/");
		long ctime = System.currentTimeMillis();
		// The file name is the current millisecond count plus the original extension. With ctime
		// 1000 and a .png file, the name is 1000.png.
		String filename = ctime + "."
				+ FormatText.getExt(filethumb.getOriginalFilename());
		savepath = realpath + path + FormatText.getPathFromDate(date) + "/";
		File f = new File(savepath + filename);
		int i = 1;
		// On a clash, a counter is appended to ctime until the name is free: 10001.png, then
		// 10002.png. The original extension is kept each time.
		while (f.exists()) {
			filename = ctime + "" + i + "."
					+ FormatText.getExt(filethumb.getOriginalFilename());
			f = new File(savepath + filename);
			i++;
		}
		// 保存文件
		f = new File(savepath);
		// Missing date folders are created before writing, since FileOutputStream cannot create
		// parent folders.
		if (!f.exists())
			f.mkdirs();
		FileOutputStream fos = new FileOutputStream(savepath + filename);
		fos.write(bytes);
		fos.close();
		// A fresh File for the written path is what callers receive.
		f = new File(savepath + filename);
		
		return f;
		 
	}
	
	

}
