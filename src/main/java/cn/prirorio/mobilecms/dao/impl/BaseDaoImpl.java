/*
 * Wraps a Hibernate SessionFactory as the generic BaseDao: every read or write opens a session,
 * runs one Criteria or HQL query and closes it before returning. The list-shaping setters only
 * write into a per-thread NextQuery, which getList takes and discards in the same call, so those
 * settings apply to exactly one getList on the calling thread. Query-by-example builds its
 * Criteria through exampleCriteria, and every HQL method binds its values through createQuery.
 * Writes run in their own transaction and roll back in finally when commit was not reached.
 */
package cn.prirorio.mobilecms.dao.impl;

import cn.prirorio.mobilecms.bean.Page;
import cn.prirorio.mobilecms.dao.BaseDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.TypeHelper;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.transform.Transformers;
import org.hibernate.type.IntegerType;
import org.hibernate.type.Type;

/**
 * Each call opens its own session and, when it writes, its own transaction, and closes them
 * before returning. The settings for the next getList are kept per thread.
 */
public class BaseDaoImpl implements BaseDao {

	/**
	 * Source of every session, of entity metadata (identifiers) and of the type helper; it must be
	 * set before any other method is called.
	 */
	private SessionFactory sessionFactory;

	protected Transaction tx;

	/**
	 * One pending NextQuery per thread, so settings made on one thread never reach another
	 * thread's getList.
	 */
	private ThreadLocal<NextQuery> next = new ThreadLocal<NextQuery>();

	/**
	 * Settings for the next getList; in, notequals and le hold {property, value} pairs, and in's
	 * value is an Object[].
	 */
	private static class NextQuery {
		Page page;
		Integer maxresult;
		Integer rsfirst;
		List<String> orderBy = new ArrayList<String>();
		List<Object[]> in = new ArrayList<Object[]>();
		boolean like;
		List<Object[]> notequals = new ArrayList<Object[]>();
		List<Object[]> le = new ArrayList<Object[]>();
		List<String> fields = new ArrayList<String>();
		List<String> groups = new ArrayList<String>();
		List<String> counts = new ArrayList<String>();
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Override
	public Session getSession() {
		return sessionFactory.openSession();
	}

	/**
	 * Creates the thread's NextQuery lazily, so each setter and getList see the same instance
	 * until getList removes it.
	 */
	private NextQuery nextQuery() {
		if (next.get() == null) {
			next.set(new NextQuery());
		}
		return next.get();
	}

	@Override
	public <T> T get(Class<T> classes, Serializable id) {
		Session session = getSession();
		try {
			return classes.cast(session.get(classes, id));
		} finally {
			session.close();
		}
	}

	/**
	 * Example.create leaves out null properties and the identifier, so the id, when set on obj, is
	 * added separately as an idEq restriction.
	 */
	private Criteria exampleCriteria(Session session, Object obj, boolean like) {
		Criteria criteria = session.createCriteria(obj.getClass());
		Example example = Example.create(obj);
		if (like) {
			example.enableLike(MatchMode.ANYWHERE);
		}
		criteria.add(example);
		ClassMetadata meta = sessionFactory.getClassMetadata(obj.getClass());
		// Reading the id through the metadata needs the session as a SessionImplementor.
		Serializable id = meta.getIdentifier(obj, (org.hibernate.engine.SessionImplementor) session);
		if (id != null) {
			criteria.add(Restrictions.idEq(id));
		}
		return criteria;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> getList(T obj) {
		// The settings are taken and then removed before the query runs, so they are cleared even
		// when the query throws.
		NextQuery q = nextQuery();
		next.remove();
		Session session = getSession();
		try {
			Criteria criteria = exampleCriteria(session, obj, q.like);
			for (Object[] in : q.in) {
				Object[] values = (Object[]) in[1];
				// An empty or null value array adds the SQL condition 1=0, which matches no row,
				// rather than an empty in list.
				if (values == null || values.length == 0) {
					criteria.add(Restrictions.sqlRestriction("1=0"));
				} else {
					criteria.add(Restrictions.in((String) in[0], values));
				}
			}
			for (Object[] ne : q.notequals) {
				criteria.add(Restrictions.ne((String) ne[0], ne[1]));
			}
			for (Object[] l : q.le) {
				criteria.add(Restrictions.le((String) l[0], l[1]));
			}
			Integer first = q.rsfirst;
			Integer max = q.maxresult;
			// With a page, the rows are counted first with the same restrictions, then the
			// projection is removed and ROOT_ENTITY restored so the list returns entities; the
			// page's first row and limit replace any setRsfirst or setMaxresult.
			if (q.page != null) {
				criteria.setProjection(Projections.rowCount());
				q.page.setRsall(((Number) criteria.uniqueResult()).intValue());
				criteria.setProjection(null);
				criteria.setResultTransformer(Criteria.ROOT_ENTITY);
				first = q.page.getRsfirst();
				max = q.page.getLimit();
			}
			for (String orderBy : q.orderBy) {
				// "index:desc" gives a descending order on index; "id", "id:asc" or any other
				// suffix gives ascending.
				String[] arr = orderBy.split(":");
				if (arr.length > 1 && arr[1].equalsIgnoreCase("desc")) {
					criteria.addOrder(Order.desc(arr[0]));
				} else {
					criteria.addOrder(Order.asc(arr[0]));
				}
			}
			if (first != null) {
				criteria.setFirstResult(first);
			}
			if (max != null) {
				criteria.setMaxResults(max);
			}
			// Each field is projected under its own name as alias, so aliasToBean fills those
			// properties of new obj-class instances and leaves the others null; fields take
			// precedence, so groups and counts are ignored when any field is added.
			if (!q.fields.isEmpty()) {
				ProjectionList projection = Projections.projectionList();
				for (String field : q.fields) {
					projection.add(Projections.property(field), field);
				}
				criteria.setProjection(projection);
				criteria.setResultTransformer(Transformers.aliasToBean(obj.getClass()));
			} else if (!q.groups.isEmpty()) {
				// Counts are added before groups, so addCount("id") with addGroup("type") yields
				// rows of Object[]{count, type}.
				ProjectionList projection = Projections.projectionList();
				for (String count : q.counts) {
					projection.add(Projections.count(count));
				}
				for (String group : q.groups) {
					projection.add(Projections.groupProperty(group));
				}
				criteria.setProjection(projection);
			}
			return criteria.list();
		} finally {
			session.close();
		}
	}

	@Override
	public <T> Long getCount(T obj) {
		Session session = getSession();
		try {
			Criteria criteria = exampleCriteria(session, obj, false);
			criteria.setProjection(Projections.rowCount());
			return ((Number) criteria.uniqueResult()).longValue();
		} finally {
			session.close();
		}
	}

	@Override
	public <T> int insert(T obj) {
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			Serializable id = session.save(obj);
			t.commit();
			// A numeric generated id is returned as an int, e.g. a Long 5 becomes 5; any other id
			// type yields 0.
			return id instanceof Number ? ((Number) id).intValue() : 0;
		} finally {
			// Still active here only when save or commit threw, so the failed work is rolled back
			// before the session closes.
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	@Override
	public <T> void update(T obj) {
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			session.update(obj);
			t.commit();
		} finally {
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	@Override
	public <T> void update(T obj, Serializable id) {
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			// obj's own id is overwritten with the given id before merge copies its state onto the
			// row with that id.
			sessionFactory.getClassMetadata(obj.getClass()).setIdentifier(obj, id, EntityMode.POJO);
			session.merge(obj);
			t.commit();
		} finally {
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	@Override
	public <T> void delete(T obj) {
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			session.delete(obj);
			t.commit();
		} finally {
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	@Override
	public <T> void delete(Class<T> classes, Serializable id) {
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			Object obj = session.get(classes, id);
			// A missing row is not an error; the empty transaction is still committed.
			if (obj != null) {
				session.delete(obj);
			}
			t.commit();
		} finally {
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	@Override
	public <T> int deleteAll(Class<T> classes, Integer[] ids) {
		// Deletes by the entity's identifier property through the field-based overload.
		String idName = sessionFactory.getClassMetadata(classes).getIdentifierPropertyName();
		return deleteAll(classes, idName, ids);
	}

	@Override
	public <T> int deleteAll(Class<T> classes, String field, Integer[] values) {
		// Returns 0 for a null or empty array without opening a session.
		if (values == null || values.length == 0) {
			return 0;
		}
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			// Bulk HQL delete on the fully qualified entity name; the field name is put into the
			// HQL text, while the values are bound as a list.
			Query query = session.createQuery("delete from " + classes.getName() + " where " + field + " in (:values)");
			query.setParameterList("values", values);
			int count = query.executeUpdate();
			t.commit();
			return count;
		} finally {
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	/**
	 * Number keys bind "?" placeholders by position; any other key binds ":name" by its string
	 * form. Collections and arrays are always bound as named lists.
	 */
	private Query createQuery(Session session, String hql, Map params) {
		Query query = session.createQuery(hql);
		TypeHelper typeHelper = sessionFactory.getTypeHelper();
		if (params != null) {
			Iterator it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
				if (value instanceof Collection && ((Collection) value).isEmpty()
						|| value instanceof Object[] && ((Object[]) value).length == 0) {
					// "in ()" is no valid HQL; "in (null)" matches no row, as an empty list would
					query.setParameterList(key.toString(), new Object[] { null }, IntegerType.INSTANCE);
				} else if (value instanceof Collection) {
					query.setParameterList(key.toString(), (Collection) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key.toString(), (Object[]) value);
				} else if (value == null) {
					// A null value is bound with no type, by position or by name depending on the
					// key.
					if (key instanceof Number) {
						query.setParameter(((Number) key).intValue(), null);
					} else {
						query.setParameter(key.toString(), null);
					}
				} else {
					// bound by the value's own type, not by the type the query expects there
					Type type = typeHelper.heuristicType(value.getClass().getName());
					if (key instanceof Number) {
						query.setParameter(((Number) key).intValue(), value, type);
					} else {
						query.setParameter(key.toString(), value, type);
					}
				}
			}
		}
		return query;
	}

	@Override
	public List getByHql(String hql) {
		return getByHql(hql, null, null, null);
	}

	@Override
	public List getByHql(String hql, Map params) {
		return getByHql(hql, params, null, null);
	}

	@Override
	public List getByHql(String hql, Map params, Page page) {
		if (page == null) {
			return getByHql(hql, params, null, null);
		}
		return getByHql(hql, params, page.getRsfirst(), page.getLimit());
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getByHql(String hql, Map params, Integer first, Integer max) {
		Session session = getSession();
		try {
			Query query = createQuery(session, hql, params);
			if (first != null) {
				query.setFirstResult(first);
			}
			if (max != null) {
				query.setMaxResults(max);
			}
			return query.list();
		} finally {
			session.close();
		}
	}

	@Override
	public int getByHqlCount(String hql, Map params) {
		Session session = getSession();
		try {
			Object result = createQuery(session, hql, params).uniqueResult();
			// Expects a single numeric result such as count(*); no row gives 0, and a Long is
			// narrowed to int.
			return result == null ? 0 : ((Number) result).intValue();
		} finally {
			session.close();
		}
	}

	@Override
	public int updateByHql(String hql, Map params) {
		Session session = getSession();
		Transaction t = session.beginTransaction();
		try {
			// Runs an HQL update or delete in its own transaction and returns the number of rows
			// it changed.
			int count = createQuery(session, hql, params).executeUpdate();
			t.commit();
			return count;
		} finally {
			if (t.isActive()) t.rollback();
			session.close();
		}
	}

	@Override
	public void setPage(Page page) {
		nextQuery().page = page;
	}

	@Override
	public void setMaxresult(Integer maxresult) {
		nextQuery().maxresult = maxresult;
	}

	@Override
	public void setRsfirst(Integer rsfirst) {
		nextQuery().rsfirst = rsfirst;
	}

	@Override
	public void addOrderBy(String orderBy) {
		nextQuery().orderBy.add(orderBy);
	}

	@Override
	public void addIn(String property, Object[] values) {
		nextQuery().in.add(new Object[] { property, values });
	}

	@Override
	public void setLike(boolean like) {
		nextQuery().like = like;
	}

	@Override
	public void addNotequals(String property, Object value) {
		nextQuery().notequals.add(new Object[] { property, value });
	}

	@Override
	public void addLe(String property, Object value) {
		nextQuery().le.add(new Object[] { property, value });
	}

	@Override
	public void addField(String property) {
		nextQuery().fields.add(property);
	}

	@Override
	public void addGroup(String property) {
		nextQuery().groups.add(property);
	}

	@Override
	public void addCount(String property) {
		nextQuery().counts.add(property);
	}
}
