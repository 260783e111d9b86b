package cn.prirorio.mobilecms.dao;

import cn.prirorio.mobilecms.bean.Page;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * Generic data access. setPage, setMaxresult, setRsfirst, addOrderBy, addIn and setLike only
 * shape the next getList call, and are cleared by it. HQL values come in a Map whose keys are
 * either the positions 0, 1, ... of the "?" placeholders, or the names of ":name" placeholders.
 */
public interface BaseDao {

	/**
	 * A new session; the caller closes it.
	 */
	Session getSession();

	<T> T get(Class<T> classes, Serializable id);

	/**
	 * Query by example on the non-null properties (and the id when it is set).
	 */
	<T> List<T> getList(T obj);

	<T> Long getCount(T obj);

	<T> int insert(T obj);

	<T> void update(T obj);

	/**
	 * Writes obj as the row with this id.
	 */
	<T> void update(T obj, Serializable id);

	<T> void delete(T obj);

	<T> void delete(Class<T> classes, Serializable id);

	<T> int deleteAll(Class<T> classes, Integer[] ids);

	<T> int deleteAll(Class<T> classes, String field, Integer[] values);

	List getByHql(String hql);

	List getByHql(String hql, Map params);

	/**
	 * page null gives every row; otherwise the rows from page.getRsfirst(), page.getLimit() long.
	 */
	List getByHql(String hql, Map params, Page page);

	List getByHql(String hql, Map params, Integer first, Integer max);

	int getByHqlCount(String hql, Map params);

	int updateByHql(String hql, Map params);

	/**
	 * The next getList counts its rows into page.setRsall and returns only the page's rows.
	 */
	void setPage(Page page);

	void setMaxresult(Integer maxresult);

	void setRsfirst(Integer rsfirst);

	/**
	 * "property:desc" or "property:asc"; calls add up in order.
	 */
	void addOrderBy(String orderBy);

	void addIn(String property, Object[] values);

	/**
	 * String properties of the next example match anywhere in the value.
	 */
	void setLike(boolean like);

	/**
	 * Leaves out the rows whose property equals value.
	 */
	void addNotequals(String property, Object value);

	/**
	 * Keeps the rows whose property is at most value.
	 */
	void addLe(String property, Object value);

	/**
	 * Loads only the fields added; the others stay null.
	 */
	void addField(String property);

	/**
	 * With addCount: each row is an Object[] of the counts, then the grouped values.
	 */
	void addGroup(String property);

	void addCount(String property);
}
