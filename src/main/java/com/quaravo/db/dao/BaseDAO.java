/*
 * Implements IBaseDAO on top of Spring's HibernateTemplate. Most queries are built as a
 * DetachedCriteria, either by an equality on one property or by an Example entity matched exactly
 * or with anywhere-like strings. They are optionally sorted by an OrderBy chain, then run by
 * findWithCriteria or findWithCriteriaByPage. Paging first counts rows with getRowCount, which
 * temporarily strips the orderings, projection and first result and restores them, so the same
 * criteria then fetches the page. createPageList turns the count into page figures.
 */
package com.quaravo.db.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.impl.CriteriaImpl;
import org.hibernate.transform.ResultTransformer;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 基础DAO，通过HibernateTemplate实现IBaseDAO的所有操作
 */
public class BaseDAO extends HibernateDaoSupport implements IBaseDAO {

	/**
	 * 按orderBy链条的每个节点为dc添加正序或降序排序，返回dc；遍历的是orderBy的副本，同一个orderBy可重复使用
	 */
	public static DetachedCriteria addOrderToDetachedCriteria(OrderBy orderBy, DetachedCriteria dc) {
		// Cloned because next() advances a cursor along the chain and returns false once past its
		// end, so walking the caller's object would leave it exhausted.
		OrderBy o = (OrderBy) orderBy.clone();
		while (o.next()) {
			// Orders are appended after any the criteria already has, so the earlier ones sort
			// first.
			dc.addOrder(o.isAscending() ? Order.asc(o.getPropertyName()) : Order.desc(o.getPropertyName()));
		}
		return dc;
	}

	/**
	 * 是否使用查询缓存，交给HibernateTemplate
	 */
	public void setCacheQueries(boolean cacheQueries) {
		getHibernateTemplate().setCacheQueries(cacheQueries);
	}

	/**
	 * 查询缓存的区域名，交给HibernateTemplate
	 */
	public void setQueryCacheRegion(String queryCacheRegion) {
		getHibernateTemplate().setQueryCacheRegion(queryCacheRegion);
	}

	public void insert(Object entity) {
		getHibernateTemplate().save(entity);
	}

	public void update(Object entity) {
		getHibernateTemplate().update(entity);
	}

	public void saveOrUpdate(Object entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void delete(Class clazz, Serializable pk) {
		// load gives a reference by key, which delete then removes.
		getHibernateTemplate().delete(getHibernateTemplate().load(clazz, pk));
	}

	public void deleteList(List entityList) {
		getHibernateTemplate().deleteAll(entityList);
	}

	public void deleteListByPk(final Class clazz, final List pks) {
		// A single callback is used, so every delete runs in the same session. An empty list
		// deletes nothing, and each element must be Serializable.
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				for (Iterator iter = pks.iterator(); iter.hasNext();) {
					session.delete(session.load(clazz, (Serializable) iter.next()));
				}
				return null;
			}
		});
	}

	public void deleteListByPk(Class clazz, Serializable[] pks) {
		deleteListByPk(clazz, Arrays.asList(pks));
	}

	public Object findByPK(Class clazz, Serializable pk) {
		return getHibernateTemplate().get(clazz, pk);
	}

	public List findByProperty(Class clazz, String paramName, Object paramValue) {
		return findWithCriteria(DetachedCriteria.forClass(clazz).add(Restrictions.eq(paramName, paramValue)));
	}

	public List findByPropertyWithOrderBy(Class clazz, String paramName, Object paramValue, OrderBy orderBy) {
		return findWithCriteria(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forClass(clazz).add(Restrictions.eq(paramName, paramValue))));
	}

	public List findByProperty(String className, String paramName, Object paramValue) {
		// Runs the same query as the Class overload, addressed by entity name, and the tests pass
		// the class's full name.
		return findWithCriteria(DetachedCriteria.forEntityName(className).add(Restrictions.eq(paramName, paramValue)));
	}

	public List findByPropertyWithOrderBy(String className, String paramName, Object paramValue, OrderBy orderBy) {
		return findWithCriteria(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forEntityName(className).add(Restrictions.eq(paramName, paramValue))));
	}

	public PageList findByPropertyByPage(Class clazz, String paramName, Object paramValue, int pageNo, int pageSize) {
		return findWithCriteriaByPage(DetachedCriteria.forClass(clazz).add(Restrictions.eq(paramName, paramValue)),
				pageNo, pageSize);
	}

	public PageList findByPropertyByPage(String className, String paramName, Object paramValue, int pageNo, int pageSize) {
		return findWithCriteriaByPage(DetachedCriteria.forEntityName(className).add(Restrictions.eq(paramName, paramValue)),
				pageNo, pageSize);
	}

	public PageList findByPropertyByPageWithOrderBy(String className, String paramName, Object paramValue, int pageNo,
			int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forEntityName(className).add(Restrictions.eq(paramName, paramValue))), pageNo, pageSize);
	}

	public PageList findByPropertyByPageWithOrderBy(Class clazz, String paramName, Object paramValue, int pageNo,
			int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forClass(clazz).add(Restrictions.eq(paramName, paramValue))), pageNo, pageSize);
	}

	public PageList findWithCriteriaByPage(DetachedCriteria detachedCriteria, int pageNo, int pageSize) {
		// Counts over the same criteria first. getRowCount leaves the criteria as it found it, so
		// the page query still sees its orderings.
		int totalRecord = getRowCount(detachedCriteria);
		// Pages are 1-based: pageNo 3 with pageSize 2 skips (3 - 1) * 2 = 4 rows, so with five
		// matches only the fifth is returned.
		return createPageList(totalRecord, pageNo, pageSize,
				findWithCriteriaByLimit(detachedCriteria, (pageNo - 1) * pageSize, pageSize));
	}

	public List findWithCriteria(DetachedCriteria detachedCriteria) {
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	public List runHQL(String hql, Object[] params) {
		// Binds params by position in array order, and the tests pass null when the query has
		// none.
		return getHibernateTemplate().find(hql, params);
	}

	public PageList runHQLByPage(final String hql, final Object[] params, final int pageNo, final int pageSize) {
		return (PageList) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				Query query = session.createQuery(hql);
				// A null params array is skipped by the loop guard, and positions are 0-based.
				for (int i = 0; params != null && i < params.length; i++) {
					query.setParameter(i, params[i]);
				}
				ScrollableResults results = query.scroll();
				// The total comes from the cursor. getRowNumber is 0-based, so two rows leave it
				// on 1 and give 2, and last() is false with no rows, giving 0.
				int totalRecord = results.last() ? results.getRowNumber() + 1 : 0;
				// Closed before the same query object is reused to fetch the page itself.
				results.close();
				List list = query.setFirstResult((pageNo - 1) * pageSize).setMaxResults(pageSize).list();
				return createPageList(totalRecord, pageNo, pageSize, list);
			}
		});
	}

	public List findExactLike(Object eo) {
		// Example matches on the entity's non-null properties and skips null ones by default, so a
		// probe with only age 25 set finds every staff member of that age.
		return findWithCriteria(DetachedCriteria.forClass(eo.getClass()).add(Example.create(eo)));
	}

	public List findExactLikeWithOrderBy(Object eo, OrderBy orderBy) {
		return findWithCriteria(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forClass(eo.getClass()).add(Example.create(eo))));
	}

	public PageList findExactLikeByPage(Object eo, int pageNo, int pageSize) {
		return findWithCriteriaByPage(DetachedCriteria.forClass(eo.getClass()).add(Example.create(eo)), pageNo, pageSize);
	}

	public PageList findExactLikeByPageWithOrderBy(Object eo, int pageNo, int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forClass(eo.getClass()).add(Example.create(eo))), pageNo, pageSize);
	}

	public List findFuzzyLike(Object eo) {
		// ANYWHERE turns each string comparison into a contains match, so a probe name of a finds
		// ann, carl and dora.
		return findWithCriteria(DetachedCriteria.forClass(eo.getClass())
				.add(Example.create(eo).enableLike(MatchMode.ANYWHERE)));
	}

	public List findFuzzyLikeWithOrderBy(Object eo, OrderBy orderBy) {
		return findWithCriteria(addOrderToDetachedCriteria(orderBy,
				DetachedCriteria.forClass(eo.getClass()).add(Example.create(eo).enableLike(MatchMode.ANYWHERE))));
	}

	public PageList findFuzzyLikeByPage(Object eo, int pageNo, int pageSize) {
		return findWithCriteriaByPage(DetachedCriteria.forClass(eo.getClass())
				.add(Example.create(eo).enableLike(MatchMode.ANYWHERE)), pageNo, pageSize);
	}

	public PageList findFuzzyLikeByPageWithOrderBy(Object eo, int pageNo, int pageSize, OrderBy orderBy) {
		return findWithCriteriaByPage(addOrderToDetachedCriteria(orderBy, DetachedCriteria.forClass(eo.getClass())
				.add(Example.create(eo).enableLike(MatchMode.ANYWHERE))), pageNo, pageSize);
	}

	public Iterator getIterator(Class clazz) {
		return getHibernateTemplate().loadAll(clazz).iterator();
	}

	public int getTotalRowCount(Class clazz) {
		return getRowCount(DetachedCriteria.forClass(clazz));
	}

	public Object findWithCriteriaInUniqueResult(final DetachedCriteria detachedCriteria) {
		return getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				// uniqueResult gives null when nothing matches and throws when more than one row
				// does.
				return detachedCriteria.getExecutableCriteria(session).uniqueResult();
			}
		});
	}

	public void refreshEntity(Object entity) {
		getHibernateTemplate().refresh(entity);
	}

	public List filterCollection(final Object collection, final String hql) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				// The collection must belong to a session that is still open, so the tests call
				// this inside a transaction.
				return session.createFilter(collection, hql).list();
			}
		});
	}

	public List findWithCriteriaByLimit(DetachedCriteria detachedCriteria, int firstResult, int maxResults) {
		return getHibernateTemplate().findByCriteria(detachedCriteria, firstResult, maxResults);
	}

	public List findWithCriteriaWithInitialized(DetachedCriteria detachedCriteria, String[] paths) {
		// A first result of -1 tells the helper not to page.
		return findWithCriteriaWithInitialized(detachedCriteria, paths, -1, -1);
	}

	public PageList findWithCriteriaWithInitializedByPage(DetachedCriteria detachedCriteria, int pageNo, int pageSize,
			String[] paths) {
		int totalRecord = getRowCount(detachedCriteria);
		return createPageList(totalRecord, pageNo, pageSize,
				findWithCriteriaWithInitialized(detachedCriteria, paths, (pageNo - 1) * pageSize, pageSize));
	}

	public void setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria, String[] paths) {
		// Aliases already created are remembered, so a prefix shared by several paths, like dept
		// in dept and dept.staff, is joined only once.
		Set aliases = new HashSet();
		for (int i = 0; i < paths.length; i++) {
			String[] steps = paths[i].split("\\.");
			String alias = null;
			for (int j = 0; j < steps.length; j++) {
				// Each step joins from the previous alias. For dept.staff, the first step gives
				// path dept and alias dept, and the second gives path dept.staff and alias
				// dept_staff, which restrictions can then name.
				String associationPath = alias == null ? steps[j] : alias + "." + steps[j];
				alias = alias == null ? steps[j] : alias + "_" + steps[j];
				if (aliases.add(alias)) {
					// A left join keeps rows whose association is empty, and the join fetch mode
					// loads the association together with the rows.
					detachedCriteria.createAlias(associationPath, alias, CriteriaSpecification.LEFT_JOIN);
					detachedCriteria.setFetchMode(associationPath, FetchMode.JOIN);
				}
			}
		}
	}

	public Object execute(HibernateCallback hibernateCallback) {
		return getHibernateTemplate().execute(hibernateCallback);
	}

	public int getRowCount(final DetachedCriteria detachedCriteria) {
		Number count = (Number) getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				// Cast to CriteriaImpl to reach its orderings, projection and result transformer.
				CriteriaImpl criteria = (CriteriaImpl) detachedCriteria.getExecutableCriteria(session);
				// 计数时去掉排序：PostgreSQL、Oracle不接受带order by的count，之后再按原顺序加回
				List orderEntries = new ArrayList();
				// Each removed entry keeps a link to the criteria or sub-criteria it belonged to,
				// and that link is used to put it back.
				for (Iterator iter = criteria.iterateOrderings(); iter.hasNext();) {
					orderEntries.add(iter.next());
					iter.remove();
				}
				// Both are saved because setting the row-count projection also replaces the result
				// transformer.
				Projection projection = criteria.getProjection();
				ResultTransformer resultTransformer = criteria.getResultTransformer();
				// 分页查询留下的起始行不属于条件本身
				criteria.setFirstResult(0);
				try {
					return criteria.setProjection(Projections.rowCount()).uniqueResult();
				} finally {
					// Restored in finally even if the count fails, because the caller goes on to
					// use the same criteria for the rows.
					criteria.setProjection(projection);
					criteria.setResultTransformer(resultTransformer);
					for (Iterator iter = orderEntries.iterator(); iter.hasNext();) {
						CriteriaImpl.OrderEntry entry = (CriteriaImpl.OrderEntry) iter.next();
						// Added back in their original order, each to its own criteria, so a later
						// query sorts as before.
						entry.getCriteria().addOrder(entry.getOrder());
					}
				}
			}
		});
		return count.intValue();
	}

	/*
	 * 执行查询并在session关闭前初始化每个结果上各路径经过的对象，firstResult小于0时不分页
	 */
	private List findWithCriteriaWithInitialized(final DetachedCriteria detachedCriteria, final String[] paths,
			final int firstResult, final int maxResults) {
		return (List) getHibernateTemplate().executeWithNativeSession(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				Criteria criteria = detachedCriteria.getExecutableCriteria(session);
				if (firstResult >= 0) {
					criteria.setFirstResult(firstResult).setMaxResults(maxResults);
				}
				List list = criteria.list();
				// Paths are initialized inside the native session, so the loaded objects stay
				// readable after it closes.
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Object result = iter.next();
					for (int i = 0; i < paths.length; i++) {
						initializePath(result, paths[i].split("\\."), 0);
					}
				}
				return list;
			}
		});
	}

	/*
	 * 初始化object上从steps[index]起的路径，路径经过集合时对其中每个元素继续
	 */
	private void initializePath(Object object, String[] steps, int index) {
		// Stops at a null link or once every step has been used.
		if (object == null || index == steps.length) {
			return;
		}
		Object value = new BeanWrapperImpl(object).getPropertyValue(steps[index]);
		Hibernate.initialize(value);
		// A collection step continues from each element. For dept.staff, the dept and then its
		// staff set are loaded, and each staff member ends the path at index 2.
		if (value instanceof Collection) {
			for (Iterator iter = ((Collection) value).iterator(); iter.hasNext();) {
				initializePath(iter.next(), steps, index + 1);
			}
		} else {
			initializePath(value, steps, index + 1);
		}
	}

	/*
	 * 页号从1开始，总页数为记录数除以页大小后向上取整
	 */
	private PageList createPageList(int totalRecord, int pageNo, int pageSize, List list) {
		// Total pages round up: 5 records at size 2 give (5 + 2 - 1) / 2 = 3, and 0 records give
		// 0.
		return new PageList(totalRecord, pageSize, (totalRecord + pageSize - 1) / pageSize, pageNo, list);
	}
}
