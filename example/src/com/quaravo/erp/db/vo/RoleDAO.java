/*
 * Reads and writes Role rows through Spring's HibernateTemplate. Every method logs at debug level
 * on entry. On a RuntimeException it logs the error and rethrows the same exception, so callers
 * see the same failures they would without the DAO.
 */
package com.quaravo.erp.db.vo;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for Role
 * entities.
 * 
 * @see com.quaravo.erp.db.vo.Role
 */
public class RoleDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(RoleDAO.class);
	// property constants
	public static final String ROLE_NAME = "roleName";

	protected void initDao() {
		// do nothing
	}

	public void save(Role transientInstance) {
		log.debug("saving Role instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(Role persistentInstance) {
		log.debug("deleting Role instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public Role findById(java.lang.Long id) {
		log.debug("getting Role instance with id: " + id);
		try {
			// get, unlike load, returns null when no row has this id.
			Role instance = (Role) getHibernateTemplate().get(
					"com.quaravo.erp.db.vo.Role", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding Role instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// Only the value is bound as a parameter. The property name is joined into the query
			// text, so it must be a Role property name such as ROLE_NAME or the query fails.
			String queryString = "from Role as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public static RoleDAO getFromApplicationContext(ApplicationContext ctx) {
		// Looks the DAO up by the bean name RoleDAO, and the cast fails if that bean has another
		// type.
		return (RoleDAO) ctx.getBean("RoleDAO");
	}
}
