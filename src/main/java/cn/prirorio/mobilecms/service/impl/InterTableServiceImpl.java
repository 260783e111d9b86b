/*
 * Reads and edits any entity class by reflection, relying on a field-to-getter/setter naming
 * convention. The declared field names serve as column titles, and each row's values come from
 * calling getX for every field x. Add and update build a new instance from a request-style map
 * whose values are arrays and use element 0 of each. Integer fields are parsed, and the object is
 * then inserted or updated through superdao. getJsonStrFromObject renders one stored row as a JSON
 * array of name/value pairs.
 */
package cn.prirorio.mobilecms.service.impl;

import cn.prirorio.mobilecms.service.InterTableService;
import cn.prirorio.mobilecms.util.JSONWriter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterTableServiceImpl extends BaseServiceImpl implements
		InterTableService {

	
	@Override
	public List<String> getInterTitle(Class classes) {
		return getClassNames(classes);
	}

	@Override
	public List getInterTypeValue(Object obj) throws Exception {
		return getValues(obj);
	}
	
	/**
	 * Uses getDeclaredFields, whose order Java does not define; titles and row values come from
	 * the same call pattern, so they line up within one run.
	 */
	private List<String> getClassNames(Class obj){
	
		
		List result=new ArrayList();
		Field fields[]=obj.getDeclaredFields();
		
		for(int i=0;i<fields.length;i++){
			result.add(fields[i].getName());
		}
		return result;
	}
	
	private <T> List<List<String>> getValues(T obj) throws Exception{
		
		// Rows come from getList on the passed object.
		List<T> listobj=this.getSuperdao().getList(obj);
		List result=new ArrayList();
		
		List<String> listtitle=getClassNames(obj.getClass());
		
		String getMethodName=null;
		
		for(int i=0;i<listobj.size();i++){
			List line=new ArrayList();
			for(int j=0;j<listtitle.size();j++){
			
				// For example, field "name" gives "getName"; a field with no public getter throws
				// NoSuchMethodException, which propagates to the caller.
				getMethodName="get"+listtitle.get(j).substring(0, 1).toUpperCase()+listtitle.get(j).substring(1,listtitle.get(j).length());
				Method method =obj.getClass().getMethod(getMethodName,null);
				Object valitem=method.invoke(listobj.get(i),null);
				line.add(valitem);
			}
			result.add(line);
		}
		
		
		
		return result;
		
		
	}

	@Override
	public int updateInterTypeValue(Class classes ,Map map) throws Exception {
		
		// Every declared method starting with "get" is taken as a property, e.g. getPubTime gives
		// "pubTime"; getDeclaredField throws when no field of that name exists.
		Method methods[]=classes.getDeclaredMethods();
		String hqlname="";
		String hqlvalue="";
		int index=0;
		List objs=new ArrayList();
		Integer id=null;
		Map h =new HashMap();
		Serializable obj=(Serializable) classes.newInstance();
		Integer returnid=null;
		for(int i=0;i<methods.length;i++){
			String mname=methods[i].getName();
			if(mname.startsWith("get")){
				
				String vname=mname.substring(3,4).toLowerCase()+mname.substring(4,mname.length());
				Object value=map.get(vname);

				Field field=classes.getDeclaredField(vname);


				Method method=classes.getMethod("set"+mname.substring(3,mname.length()), field.getType());
				
				// For Integer fields, "" becomes null and anything else is parsed, e.g. "12" gives
				// 12. Other fields get element 0 unchanged, so their setter must accept that
				// element's type.
				if(field.getType()==Integer.class){
					Integer valuet=null;
					if(((Object[]) value)[0].equals("")){
						valuet=null;
					}else{
						valuet=Integer.parseInt(""+((Object[]) value)[0]);
					}
					// The parsed id is kept as the return value.
					if(vname.equals("id")){
						returnid=valuet;
					}
				
					method.invoke(obj, valuet);
				}else{
					method.invoke(obj, ((Object[]) value)[0]);
				}
				
			}

			
		}
		this.getSuperdao().update(obj);
		
		
		return returnid;
	}

	@Override
	public int addInterTypeValue(Class classes, Map map) throws Exception {
		Method methods[]=classes.getDeclaredMethods();
		String hqlname="";
		String hqlvalue="";
		int index=0;
		List objs=new ArrayList();
		Integer id=null;
		Map h =new HashMap();
		Serializable obj=(Serializable) classes.newInstance();

		for(int i=0;i<methods.length;i++){
			String mname=methods[i].getName();
			if(mname.startsWith("get")){
				
				String vname=mname.substring(3,4).toLowerCase()+mname.substring(4,mname.length());
				Object value=map.get(vname);
				// The id is skipped so that insert decides it; insert's result is returned.
				if(vname.equals("id")){
					continue;
				}
				Field field=classes.getDeclaredField(vname);


				Method method=classes.getMethod("set"+mname.substring(3,mname.length()), field.getType());
				
				if(field.getType()==Integer.class){
					Integer valuet=null;
					if(((Object[]) value)[0].equals("")){
						valuet=null;
					}else{
						valuet=Integer.parseInt(""+((Object[]) value)[0]);
					}
					method.invoke(obj, valuet);
				}else{
					method.invoke(obj, ((Object[]) value)[0]);
				}
			}

			
		}
		index=this.getSuperdao().insert(obj);
		
		return index;
	}
	
	private String getJsonStrFromObject(Object obj) throws Exception{
		Field fields[]=obj.getClass().getDeclaredFields();
		String result="[";
		for(int i=0;i<fields.length;i++){
			String vname=fields[i].getName();
			String mname="get"+vname.substring(0,1).toUpperCase()+vname.substring(1,vname.length());
			Method getmethod=obj.getClass().getDeclaredMethod(mname);
			Object value=getmethod.invoke(obj);
			if(i>0){
				result+=",";
			}
			result+="{\"name\":\""+mname.substring(3,4).toLowerCase()+mname.substring(4,mname.length())+"\"";
			
		
			
			// Values go through String.valueOf before JSONWriter, so every value is written as a
			// string and null appears as "null".
			result+=","+"\"value\":"+new JSONWriter<String>().write(String.valueOf(value))+"}";
		}
		result+="]";
		return result;
	}

	@Override
	public String getJsonStrFromObject(Class classes, Integer id)
			throws Exception {
		Object obj2=this.getSuperdao().get(classes, id);
		return getJsonStrFromObject(obj2);
	}

	@Override
	public int delInterValue(Class classes, Integer id) throws Exception {
		// Returns 1 whenever delete finishes without throwing.
		super.getSuperdao().delete(classes, id);
		return 1;
	}

	
}
