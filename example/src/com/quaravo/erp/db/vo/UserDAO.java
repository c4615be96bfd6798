/*
 * Reads and writes User rows through Spring's HibernateTemplate, with the same logging pattern in
 * each method. It writes a debug message on entry and on success. On a RuntimeException it logs an
 * error entry and then rethrows the same exception.
 */
package com.quaravo.erp.db.vo;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * A data access object (DAO) providing persistence and search support for User
 * entities.
 * 
 * @see com.quaravo.erp.db.vo.User
 */
public class UserDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(UserDAO.class);
	// property constants
	public static final String USER_NAME = "userName";

	/**
	 * Hook called by Spring's DAO support once the template is set, with nothing to prepare here.
	 */
	protected void initDao() {
		// do nothing
	}

	public void save(User transientInstance) {
		log.debug("saving User instance");
		try {
			getHibernateTemplate().save(transientInstance);
			log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			throw re;
		}
	}

	public void delete(User persistentInstance) {
		log.debug("deleting User instance");
		try {
			getHibernateTemplate().delete(persistentInstance);
			log.debug("delete successful");
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}

	public User findById(java.lang.Long id) {
		log.debug("getting User instance with id: " + id);
		try {
			// Looked up by entity name, this returns null rather than a proxy when the id has no
			// row.
			User instance = (User) getHibernateTemplate().get(
					"com.quaravo.erp.db.vo.User", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	public List findByProperty(String propertyName, Object value) {
		log.debug("finding User instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// propertyName, such as USER_NAME, is concatenated into the HQL, while value is bound
			// positionally.
			String queryString = "from User as model where model."
					+ propertyName + "= ?";
			return getHibernateTemplate().find(queryString, value);
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public static UserDAO getFromApplicationContext(ApplicationContext ctx) {
		// Fetches the bean named UserDAO from the given context.
		return (UserDAO) ctx.getBean("UserDAO");
	}
}
