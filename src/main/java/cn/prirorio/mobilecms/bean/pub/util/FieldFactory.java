/*
 * Turns API classes found by package scanning into Field descriptions for the documentation pages.
 * Separate getters cover beans, methods and responses. Each getter scans its package once, keeps
 * the class-name list in a static field for later calls, loads each class and keeps those whose
 * annotation host equals the requested host or all. objToField builds the class-level Field from
 * ApiClassField or ApiMethodField, and objToFieldList builds one Field per declared field from
 * ApiField.
 */
package cn.prirorio.mobilecms.bean.pub.util;

import cn.prirorio.mobilecms.api.ApiClassField;
import cn.prirorio.mobilecms.api.ApiField;
import cn.prirorio.mobilecms.api.ApiMethodField;
import cn.prirorio.mobilecms.bean.enu.Host;
import cn.prirorio.mobilecms.bean.pub.Method;
import cn.prirorio.mobilecms.bean.pub.Path;
import cn.prirorio.mobilecms.bean.pub.inter.Field;
import cn.prirorio.mobilecms.bean.pub.response.Response;
import cn.prirorio.mobilecms.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来处理接口框架的Field
 */
public class FieldFactory {

	/**
	 * Prints how many response Fields the scan finds.
	 */
	public static void main(String[] args) {
		List<Field> list = FieldFactory.getListResponse();
		System.out.println(list.size());
	}
	public static List<Field> getListBean() {
		return FieldFactory.getListBean(null);
	}
	/**
	 * Class names from the bean package, filled on the first call and then reused for the life of
	 * the class.
	 */
	private static List<String> listBeanString=null;
	/**
	 * A null host returns an empty list before any scan, so the no-argument getListBean always
	 * yields an empty list. Classes without ApiClassField are reported and skipped.
	 */
	public static List<Field> getListBean(Host host) {
		if(host==null){
			System.out.println(">> 没有 host:");
			return new ArrayList<Field>();
		}
		if(listBeanString==null){
			listBeanString = PackageUtil.getClassInPackage(Path.packageNameBean);
		}
		List<String> listString = listBeanString;
		List<Field> listbean=new ArrayList<Field>();
		Class classes = null;
		for(int i=0;i<listString.size();i++){
			try {
				classes = Class.forName(listString.get(i));
				ApiClassField apifield = (ApiClassField)classes.getAnnotation(ApiClassField.class);
				if(apifield==null){
					System.out.println(">> 没有 apifield:"+classes.getName());
					
				}else if(host==null||apifield.host().equals(host.toString()) ||apifield.host().equals(Host.all+"")){
					listbean.add(FieldFactory.objToField(classes));
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		}
		return listbean;
	}
	
	public static List<Field> getListMethod() {
		return FieldFactory.getListMethod(null);
	}
	private static List<String> listStringString=null;
	/**
	 * Unlike getListBean, a null host here keeps every annotated Method subclass. Classes without
	 * ApiMethodField, or ones that do not extend Method, are skipped without a message.
	 */
	public static List<Field> getListMethod(Host host) {
		List<Field> listMethod=new ArrayList<Field>();
		Class classes = null;
		if(listStringString==null){
			listStringString = PackageUtil.getClassInPackage(Path.packageNameMethod);
		}
		List<String> listString = listStringString;
		for(int i=0;i<listString.size();i++){
			try {
				classes = Class.forName(listString.get(i));
				ApiMethodField apifield = (ApiMethodField)classes.getAnnotation(ApiMethodField.class);
				if(apifield==null){
				}else if(Method.class.isAssignableFrom(classes) && (host==null||apifield.host().equals(host.toString())||apifield.host().equals(Host.all+""))){
					listMethod.add(FieldFactory.objToField(classes));
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			
		}
		return listMethod;
	}

	/**
	 * Filters getListMethod(host) by ApiType id and compares int values, so distinct Integer
	 * objects still match. A null id returns null rather than an empty list. Each entry's getM()
	 * must be set, which objToField does through newInstance.
	 */
	public static List<Field> getListMethodByTypeId(Integer id,Host host) {
		List<Field> listMethod = FieldFactory.getListMethod(host);
		
		List<Field> listresult=new ArrayList<Field>();
		
		if(id==null){
			return null;
		}
		for(int i=0;i<listMethod.size();i++){
			if(listMethod.get(i).getM().getApiType().getId().intValue()==id.intValue()){
				listresult.add(listMethod.get(i));
			}
		}
		
		return listresult;
	}	
	public static List<Field> getListResponse() {
		return getListResponse(null);
	}
	private static List<String> listResponseString=null;

	/**
	 * A null host keeps every class. objToField returns null for Response subclasses, so such a
	 * class adds a null entry to this list.
	 */
	public static List<Field> getListResponse(Host host) {
		List<Field> listResponse = new ArrayList<Field>();
		Class classes = null;
		if(listResponseString==null){
			listResponseString = PackageUtil.getClassInPackage(Path.packageNameResponse);
		}
		List<String> listString = listResponseString;
		for(int i=0;i<listString.size();i++){
			String classname = listString.get(i);

			try {
				classes = Class.forName(classname);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			ApiClassField apifield = (ApiClassField)classes.getAnnotation(ApiClassField.class);

			if(host==null||apifield.host().equals(host.toString()) ||apifield.host().equals(Host.all+"")){
				listResponse.add(FieldFactory.objToField(classes));
			}
			
		}
		return listResponse;
	}
	/**
	 * Returns null for Response subclasses. ApiClassField supplies name, intro and className.
	 * ApiMethodField, when present, replaces them, sets method and attaches a new instance as M.
	 * An empty className falls back to the simple class name, and a class with neither annotation
	 * yields null.
	 */
	public static Field objToField(Class classes) {
		if(Response.class.isAssignableFrom(classes)){
			System.out.println("Response 不输出对象:"+classes.getName());
			return null;
		}
		Field field=null;		
		String name="";
		String intro="";
		String method="";
		String className="";

		if(classes.getAnnotation(ApiClassField.class)!=null){
			name=((ApiClassField)classes.getAnnotation(ApiClassField.class)).name();
			intro=((ApiClassField)classes.getAnnotation(ApiClassField.class)).intro();
			className=((ApiClassField)classes.getAnnotation(ApiClassField.class)).className();
			if(className.equals("")){
				className = classes.getSimpleName();
			}
			field = Field.init(name, "", intro, classes, "", method,className);
		}
		
		if(classes.getAnnotation(ApiMethodField.class)!=null){
			method=((ApiMethodField)classes.getAnnotation(ApiMethodField.class)).method();
			name=((ApiMethodField)classes.getAnnotation(ApiMethodField.class)).name();
			intro=((ApiMethodField)classes.getAnnotation(ApiMethodField.class)).intro();
			className=((ApiMethodField)classes.getAnnotation(ApiMethodField.class)).className();
			if(className.equals("")){
				className = classes.getSimpleName();
			}
			field = Field.init(name, "", intro, classes, "", method,className);
			try {
				field.setM((Method)classes.newInstance());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}			
		if(field==null){
			System.out.println("field factory null exception:"+classes.getName());
		}
		return field;
	}

	@SuppressWarnings("unchecked")
	public static List<Field> objToFieldList(Class obj) {
		// getDeclaredFields covers this class only, not its superclasses, and includes private and
		// static fields.
		java.lang.reflect.Field[] fields = obj.getDeclaredFields();
		List<Field> listfield=new ArrayList<Field>();
		for(int i=0;i<fields.length;i++){
			fields[i].getName();
			// Fields without ApiField get empty strings and isMust false.
			String fieldstr=fields[i].getAnnotation(ApiField.class)==null?"":fields[i].getAnnotation(ApiField.class).name();
			String defaultstr=fields[i].getAnnotation(ApiField.class)==null?"":fields[i].getAnnotation(ApiField.class).defaultVal();
			String introstr=fields[i].getAnnotation(ApiField.class)==null?"":fields[i].getAnnotation(ApiField.class).intro();
			String demostr=fields[i].getAnnotation(ApiField.class)==null?"":fields[i].getAnnotation(ApiField.class).demo();
			Boolean isMust=fields[i].getAnnotation(ApiField.class)==null?false:fields[i].getAnnotation(ApiField.class).isMust();
			
			// Class.class stands for a type that was not given: both an unannotated field and an
			// annotation type of Class.class fall back to the field's declared type.
			Object typestr=fields[i].getAnnotation(ApiField.class)==null?Class.class:fields[i].getAnnotation(ApiField.class).type();
			if(typestr==Class.class){
				typestr=fields[i].getType();
			}
			Field field = Field.initObject(fieldstr, defaultstr, introstr, (Class)typestr, demostr, isMust);
			listfield.add(field);
		}
		return listfield;
	}
}
