package com.quaravo.db.dao;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * Data access contract over Hibernate entities; overloads taking a class name instead of a Class
 * look the entity up by name.
 */
public interface IBaseDAO {

	 /**
	  * Persists a new entity.
	  */
	 void insert(Object entity);
	 
	 /**
	  * Writes changes of an entity that is already persistent.
	  */
	 void update(Object entity);
	 
	 /**
	  * Inserts or updates depending on whether the entity is already persistent.
	  */
	 void saveOrUpdate(Object entity);

	 /**
	  * Deletes the single row of clazz with primary key pk.
	  */
	 void delete(Class clazz,Serializable pk);
	 
	 /**
	  * Deletes every entity in the list.
	  */
	 void deleteList(List entityList);

	
	 /**
	  * deleteListByPk(Class clazz,List pks)按主键删除
	  * 
	  *方法参数：@param clazz
	  *方法参数：@param pks
	  *返回值：void
	  */
		
	 void deleteListByPk(Class clazz,List pks);

	
	 /**
	  * Array form of deleteListByPk; every element is a primary key of clazz.
	  */
	 void deleteListByPk(Class clazz,Serializable[] pks);
	
	 /**
	  * Loads one entity of clazz by primary key.
	  */
	 Object findByPK(Class clazz,Serializable pk);
	
	/**
	 * @description：按entity的clazz和字段查询 
	 * @param clazz
	 * @param paramName
	 * @param paramValue
	 * @return
	 */
	
	 List findByProperty(Class clazz,String paramName,Object paramValue);
	 /**
	  * Same as findByProperty, with rows sorted by the whole OrderBy chain.
	  */
	 List findByPropertyWithOrderBy(Class clazz,String paramName,Object paramValue,OrderBy orderBy);

	 List findByProperty(String className,String paramName,Object paramValue);
	 List findByPropertyWithOrderBy(String className,String paramName,Object paramValue,OrderBy orderBy);

	
	 /**
	  * Paged form of findByProperty; pageNo and pageSize go into the returned PageList.
	  */
	 PageList findByPropertyByPage(Class clazz,String paramName,Object paramValue,int pageNo,int pageSize);
	 PageList findByPropertyByPage(String className,String paramName,Object paramValue,int pageNo,int pageSize);
	 
	 PageList findByPropertyByPageWithOrderBy(String className,String paramName,Object paramValue,int pageNo,int pageSize,OrderBy orderBy);
	 PageList findByPropertyByPageWithOrderBy(Class clazz,String paramName,Object paramValue,int pageNo,int pageSize,OrderBy orderBy);

	
	 /**
	  * Runs the criteria and returns one page of results wrapped in a PageList.
	  */
	 PageList findWithCriteriaByPage(DetachedCriteria detachedCriteria,int pageNo,int pageSize);
	
	 List findWithCriteria(DetachedCriteria detachedCriteria);
	
	/**
	 * runHQL(String hql,Object[] params)
	 * 
	 *方法参数：@param hql
	 *方法参数：@param params
	 *@description：执行HQL语句 
	 *返回值：List
	 */
	
	 List runHQL(String hql,Object[] params);
	
	 /**
	  * Paged form of runHQL; params bind to the HQL placeholders in order.
	  */
	 PageList runHQLByPage(String hql,Object[] params,int pageNo,int pageSize);
	
	/**
	 * List findExactLike(Object eo)
	 *方法参数：@param eo
	 *@description： 精确查找
	 *返回值：List
	 */
	 List findExactLike(Object eo);

	
	 /**
	  * Query by example from eo, sorted by orderBy.
	  */
	 List findExactLikeWithOrderBy(Object eo,OrderBy orderBy);

	
	 PageList findExactLikeByPage(Object eo,int pageNo,int pageSize);

	PageList findExactLikeByPageWithOrderBy(Object eo, int pageNo, int pageSize, OrderBy orderBy);
	
	 /**
	  * Query by example with fuzzy matching of the properties of eo.
	  */
	 List findFuzzyLike(Object eo);

	List findFuzzyLikeWithOrderBy(Object eo, OrderBy orderBy);
	
	 PageList findFuzzyLikeByPage(Object eo,int pageNo,int pageSize);

	PageList findFuzzyLikeByPageWithOrderBy(Object eo, int pageNo, int pageSize, OrderBy orderBy);

	/**
	 * Iterator getIterator(Class clazz)
	 * 
	 *方法参数：@param clazz
	 *@description： 返回某种实体类的遍历器
	 *返回值：Iterator
	 */
	
	 Iterator getIterator(Class clazz);

	 
	 /**
	  * Counts all rows of the entity type clazz.
	  */
	 int getTotalRowCount(Class clazz);

	 
	 /**
	  * For criteria that match at most one row; returns that single result.
	  */
	 Object findWithCriteriaInUniqueResult(DetachedCriteria detachedCriteria);

	 
	 /**
	  * Reloads the entity state from the database.
	  */
	 void refreshEntity(Object entity);

	 
	 /**
	  * Applies an HQL filter to a persistent collection and returns the filtered elements.
	  */
	 List filterCollection(Object collection,String hql);

	 
	 /**
	  * Returns at most maxResults rows, starting at zero-based offset firstResult.
	  */
	 List findWithCriteriaByLimit(DetachedCriteria detachedCriteria, int firstResult, int maxResults);
	
	/**
     * the paths which will be initialized should be '.' separated, for
     * instance,inital the property 'id' of a object associated by
     * another object,'entity1.entity2.id' is passed to the paths parameter
     */
	 List findWithCriteriaWithInitialized(DetachedCriteria detachedCriteria ,String[] paths);
	
     /**
     * the paths which will be initialized should be '.' separated, for
     * instance,inital the property 'id' of a object associated by
     * another object,'entity1.entity2.id' is passed to the paths parameter
     */
	 PageList findWithCriteriaWithInitializedByPage(DetachedCriteria detachedCriteria,int pageNo,int pageSize, String[] paths);
	
     /**
     * the paths which will be set as fetchmode should be '.' separated.
     */
	 void setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria , String[] paths);
	 
	 /**
	  * Runs the callback with a Hibernate session and returns whatever the callback returns.
	  */
	 Object execute(HibernateCallback hibernateCallback);
     /**
      * Counts the rows matched by the criteria.
      */
     int getRowCount(DetachedCriteria detachedCriteria);
}
