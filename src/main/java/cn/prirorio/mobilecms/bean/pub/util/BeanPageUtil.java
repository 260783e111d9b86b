/*
 * Generates static API documentation pages with FreeMarker, using classes found by package
 * scanning and the annotations on them. main runs four steps: index and type pages for the fh and
 * ktx hosts, one list page per ApiType, one page per bean class plus two per annotated Method
 * subclass, and an error-code page. Each step fills a map of model objects and hands it to
 * TemplateFreeMarker.create with a page name and a template name, then closes the renderer. Class
 * lists and Field descriptions come from FieldFactory. Exceptions caught inside a step are
 * printed, but a ClassNotFoundException from createBeanPage's Class.forName propagates out of
 * main.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.ApiType;
import cn.prirorio.mobilecms.bean.enu.Host;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.obj.ApiException;
import cn.prirorio.mobilecms.util.PackageUtil;
import cn.prirorio.mobilecms.util.TemplateFreeMarker;

import freemarker.template.TemplateException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanPageUtil {
	/**
	 * Writes all the pages into apidemopublic_fh and apidemopublic_ktx under the working folder.
	 */
	public static void main(String[] args) throws ClassNotFoundException {
		createIndexPage();
		createMethodListByType();
		createBeanPage();
		createErrorPage();
	}
	/**
	 * Builds the same four lists for fh and then for ktx. Only the bean and method lists depend on
	 * the host, because getListResponse() with no host keeps every response class and getTypeList
	 * takes no host. One renderer writes all four pages and is closed once at the end, so an
	 * exception anywhere skips the remaining pages and the close.
	 */
	public static void createIndexPage() throws ClassNotFoundException{
		//分地域安排
		TemplateFreeMarker freemarker=new TemplateFreeMarker();
		try {
			List<Field> listbean = FieldFactory.getListBean(Host.fh);
			List<Field> listMethod = FieldFactory.getListMethod(Host.fh);
			List<Field> listResponse = FieldFactory.getListResponse();
			List<ApiType> listtype = ApiType.getTypeList();
			Map<String,Object> map=new HashMap<String, Object>();

			map.put("listBean", listbean);
			map.put("listMethod", listMethod);
			map.put("listResponse", listResponse);
			map.put("listtype",listtype);
			
			freemarker.create(Host.fh,"apitype.html", "api_type.html",map);
			freemarker.create(Host.fh,"index.html", "api_methods.html",map);
			
			//ktx
			listbean = FieldFactory.getListBean(Host.ktx);
			listMethod = FieldFactory.getListMethod(Host.ktx);
			listResponse = FieldFactory.getListResponse();
			listtype = ApiType.getTypeList();
			map=new HashMap<String, Object>();

			map.put("listBean", listbean);
			map.put("listMethod", listMethod);
			map.put("listResponse", listResponse);
			map.put("listtype",listtype);
			freemarker.create(Host.ktx,"apitype.html", "api_type.html",map);
			freemarker.create(Host.ktx,"index.html", "api_methods.html",map);
			freemarker.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Repeats the second loop of createBeanPage. Each scanned method-package class goes to
	 * createMethodByClass, which ignores classes that do not extend Method. A name that
	 * Class.forName cannot load propagates to the caller.
	 */
	public void createBeanListPage() throws ClassNotFoundException{
	//生成Bean的list页
		List<String> listString = PackageUtil.getClassInPackage(Path.packageNameMethod);
		for(int i=0;i<listString.size();i++){
			Class classes=Class.forName(listString.get(i));
			createMethodByClass(classes);
		}
	}
	/**
	 * For each ApiType, writes two pages per host: an ajax fragment apitype_ajax_<id>.html and a
	 * full page apitype<id>.html. Each type gets a new map and renderer, so a failure in one type
	 * is printed and the loop goes on to the next.
	 */
	public static void createMethodListByType() {
		List<ApiType> list = ApiType.getTypeList();
		
		List<Field> listfield=new ArrayList<Field>();
		
		for(int j=0;j<list.size();j++){
			
		// The map is shared by the fh and ktx pages of this type, so keys set for fh stay until
		// they are overwritten for ktx.
		Map<String,List<Field>> map=new HashMap<String, List<Field>>();
		
		TemplateFreeMarker freemarker=new TemplateFreeMarker();
		try {
			listfield=FieldFactory.getListMethodByTypeId(list.get(j).getId(),Host.fh);
			map.put("listtype",listfield);
			
			freemarker.create(Host.fh,"apitype_ajax_"+list.get(j).getId()+".html","api_type_ajax.html",map);
			
			
			
			map.put("listMethod", listfield);
			// getListBean() passes a null host, which returns an empty list, so listBean is empty
			// on these pages.
			map.put("listBean", FieldFactory.getListBean());
			map.put("listtype",listfield);

			freemarker.create(Host.fh,"apitype"+list.get(j).getId()+".html","api_methods.html",map);
			
			//ktx
			listfield=FieldFactory.getListMethodByTypeId(list.get(j).getId(),Host.ktx);
			map.put("listtype",listfield);
			
			freemarker.create(Host.ktx,"apitype_ajax_"+list.get(j).getId()+".html","api_type_ajax.html",map);
			
			
			
			map.put("listMethod", listfield);
			map.put("listBean", FieldFactory.getListBean());
			map.put("listtype",listfield);

			freemarker.create(Host.ktx,"apitype"+list.get(j).getId()+".html","api_methods.html",map);
			
			
			freemarker.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * Renders one bean page. The page name is the annotation's className when that is non-empty,
	 * otherwise the simple class name. The host is fh or ktx when the annotation says so;
	 * otherwise it is Host.all, which also covers classes without ApiClassField. otherobject is
	 * the empty list from the no-host getListBean.
	 */
	private static void createBeanByClass(Class classes) {
		List<Field> listfield = FieldFactory.objToFieldList(classes);
		Field classfield = FieldFactory.objToField(classes);
		//所有的类引用
		List<Field> otherobject=FieldFactory.getListBean();
		TemplateFreeMarker freemarker=new TemplateFreeMarker();
		ApiClassField apifield = (ApiClassField)classes.getAnnotation(ApiClassField.class);

		Map<String,Object> map=new HashMap<String, Object>();
		map.put("listfield", listfield);
		map.put("classfield", classfield);
		map.put("otherobject", otherobject);
		try {
			String simplename = classes.getSimpleName();
			if(apifield!=null && !apifield.className().equals("")){
				simplename=apifield.className();
			}
			Host host=Host.all;
			if(apifield!=null && apifield.host().equals("fh")){
				host=Host.fh;
			}else if(apifield!=null && apifield.host().equals("ktx")){
				host=Host.ktx;
			}
			System.out.println("classes.getSimpleName()--输出:"+simplename+".html");
			freemarker.create(host, simplename+".html", "api_object.html", map);
			freemarker.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * For a class that extends Method and carries ApiMethodField, writes <method>_m.html from
	 * api_method.html and <SimpleName>.html from api_method_bean.html. newInstance needs an
	 * accessible no-argument constructor; if it fails, the exception is printed and no page is
	 * written. Other classes are skipped.
	 */
	public static  void createMethodByClass(Class classes) {
		//如果是Method的子类

		if(Method.class.isAssignableFrom(classes)){
			System.out.println(classes.getName());
			Map<String, Object> map=new HashMap<String, Object>();

			TemplateFreeMarker freemarker=new TemplateFreeMarker();
	
			try {
				Method method=(Method) classes.newInstance();
				ApiMethodField apimethodfield= method.getClass().getAnnotation(ApiMethodField.class);
	
				if(apimethodfield!=null){

				//按注解选择输出的host
				Host currenthost=Host.all;
				// Any host string other than fh or ktx leaves Host.all.
				if(apimethodfield.host().equals("fh")){
					currenthost =Host.fh;
				}
				if(apimethodfield.host().equals("ktx")){
					currenthost=Host.ktx;
				}
				Field field = Field.initMethod(apimethodfield.name(), "", apimethodfield.intro(), classes, "", apimethodfield.method());
				map.put("field", field);
				map.put("basefields", method.getBaseFields().values());
				map.put("fields", method.getMethodFields().values());
				map.put("apitypes", ApiType.getTypeList());
				map.put("apitype", method.getApiType());
				freemarker.create(currenthost,apimethodfield.method()+"_m.html","api_method.html", map);
				
				// The second page reuses the same map and adds the response object's class fields,
				// the method instance and the other methods of the same ApiType on the same host.
				map.put("field", field);
				map.put("basefields", method.getBaseFields().values());
				map.put("fields", method.getMethodFields().values());
				map.put("respfields", FieldFactory.objToFieldList(method.getResponse().getClass()));
				map.put("method", method);
				map.put("othermethods", FieldFactory.getListMethodByTypeId(method.getApiType().getId(),currenthost));
				FieldFactory.objToFieldList(method.getResponse().getClass());
				freemarker.create(currenthost,method.getClass().getSimpleName()+".html", "api_method_bean.html", map);
				}
				freemarker.close();
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes bean pages first, then method pages. A class name that cannot be loaded stops the
	 * rest of this method and propagates out.
	 */
	public static void createBeanPage() throws ClassNotFoundException{
		//接口bean页
		List<String> listString = PackageUtil.getClassInPackage(Path.packageNameBean);
		for(int i=0;i<listString.size();i++){
			Class classes=Class.forName(listString.get(i));
			createBeanByClass(classes);
		}

	//生成Bean的list页
		listString = PackageUtil.getClassInPackage(Path.packageNameMethod);
		for(int i=0;i<listString.size();i++){
			Class classes=Class.forName(listString.get(i));
			createMethodByClass(classes);
		}
		
	}
	/**
	 * Tries codes 100 to 999 and keeps each ApiException whose message is not other-error. The
	 * page goes to Host.all.
	 */
	public static void createErrorPage() {


		List<ApiException> listException=new ArrayList<ApiException>();
		
		for(int i=100;i<1000;i++){
			ApiException exception=new ApiException(Integer.valueOf(i));
			if(!exception.getMsg().equals("other-error")){
				listException.add(exception);
			}
		}
		
		TemplateFreeMarker freemarker=new TemplateFreeMarker();
		Map<String,List> map=new HashMap<String, List>();
		map.put("listException", listException);
		try {
			freemarker.create(Host.all,"api_exception.html", "api_exception.html",map);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
	}

}
