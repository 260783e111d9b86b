package cn.prirorio.mobilecms.service;

import java.util.List;
import java.util.Map;

/**
 * Class and Map are used as raw types, so the keys and values in params are not checked at compile
 * time. Every method except getInterTitle declares throws Exception, which callers must catch or
 * rethrow.
 */
public interface InterTableService  extends BaseService
{

	/**
	 * 通过对象导出需要显示的属性列表
	 * @param clazz
	 * @return
	 */
	public List<String> getInterTitle(Class clazz);
	/**
	 * 根据对象得到值列表
	 * @param t
	 * @return
	 * @throws Exception 
	 */
	public List<Object> getInterTypeValue(Object t) throws Exception;
	/**
	 * 根据对象更新最新的值
	 * @param clazz
	 * @param params
	 * @return
	 * @throws Exception 
	 */
	public int updateInterTypeValue(Class clazz, Map params) throws Exception;
	/**
	 * 增加一条记录
	 * @param clazz
	 * @param params
	 * @return
	 * @throws Exception 
	 */
	public int addInterTypeValue(Class clazz,  Map params) throws Exception;
	/**
	 * 根据对象id针对某一个值删除
	 * @param clazz
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public int delInterValue(Class clazz, Integer id) throws Exception;
	/**
	 * 根据对象得到值列表,返回Json数据
	 * @param clazz
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public String getJsonStrFromObject(Class clazz, Integer id) throws Exception;
}
