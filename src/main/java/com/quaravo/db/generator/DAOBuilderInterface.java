package com.quaravo.db.generator;

import com.quaravo.db.dao.BaseDAO;
import com.quaravo.db.dao.IBaseDAO;

import java.util.regex.Pattern;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers written on some
 * fields below change nothing and every field is a compile-time constant shared by all
 * implementors.
 */
public interface DAOBuilderInterface {
	/** QueryCache前缀 **/
	static final public String QUERY_CACHE_PREFIX = "QueryCache";

	/**
	 * The header is a closed block comment ending in \r\n, so it can be written as the first text
	 * of a generated file with the package line straight after it.
	 */
	String STRING_COPYRIGHT = "/*\r\n"
			+ " * Copyright (c) 2008 Acme Soft, All Rights Reserved.\r\n" + " */\r\n";

	/**
	 * Each STRING_ANNOTATION_ constant is one complete Javadoc block, from the opening
	 * tab-indented slash-star to the closing star-slash plus \r\n, so emitting it directly before
	 * a method signature needs no extra line handling.
	 */
	String STRING_ANNOTATION_getAll = "	/**\r\n"
			+ "	 * 获得所有数据记录\r\n" + "	 * @return 包含所有记录java.util.List;\r\n"
			+ "	 */\r\n";

	String STRING_ANNOTATION_getAllWithOrderBy = "	/**\r\n"
			+ "	 * 获得所有数据记录\r\n" + "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 包含所有记录java.util.List;\r\n" + "	 */\r\n";

	/**
	 * DefaultPageSize blocks omit a pageSize parameter and instead link to the system default page
	 * size, so only currentPage is documented.
	 */
	String STRING_ANNOTATION_getByDefaultPageSize_INT = "	/**\r\n"
			+ "	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_getByDefaultPageSizeWithOrderBy_INT = "	/**\r\n"
			+ "	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	/**
	 * The _STR variants differ from the _INT ones only in the parameter text, which says the page
	 * number arrives as a string that can be converted to an integer for use from JSP pages.
	 */
	String STRING_ANNOTATION_getByDefaultPageSize_STR = "	/**\r\n"
			+ "	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_getByDefaultPageSizeWithOrderBy_STR = "	/**\r\n"
			+ "	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	/**
	 * ByPage blocks document both pageSize and currentPage, in that order, matching the parameter
	 * order of the generated method.
	 */
	String STRING_ANNOTATION_getByPage_INT = "	/**\r\n"
			+ "	 * 返回指定页面大小的分页对象\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_getByPageWithOrderBy_INT = "	/**\r\n"
			+ "	 * 返回指定页面大小的分页对象\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_getByPage_STR = "	/**\r\n"
			+ "	 * 返回指定页面大小的分页对象\r\n"
			+ "	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_getByPageWithOrderBy_STR = "	/**\r\n"
			+ "	 * 返回指定页面大小的分页对象\r\n"
			+ "	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	/**
	 * findByExample blocks add a leading vo parameter, the example object whose set properties
	 * form the query, before the paging parameters.
	 */
	String STRING_ANNOTATION_findByExampleByPage_STR = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExampleByPageWithOrderBy_STR = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExampleByPage_INT = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExampleByPageWithOrderBy_INT = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	/**
	 * This family combines example-based lookup with the default page size, so its parameters are
	 * vo then currentPage, with o added in the WithOrderBy form.
	 */
	String STRING_ANNOTATION_findByExampleByDefaultPage_STR = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExampleByDefaultPageWithOrderBy_STR = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExampleByDefaultPage_INT = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExampleByDefaultPageWithOrderBy_INT = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果分页对象 {@link PageList}\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_findByExample = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询,返回所有符合条件的vo\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n" + "	 * @return 结果\r\n"
			+ "	 */\r\n";

	String STRING_ANNOTATION_findByExampleWithOrderBy = "	/**\r\n"
			+ "	 * 根据给定的vo进行查询,返回所有符合条件的vo\r\n"
			+ "	 * @param vo 设置了属性的vo对象\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n" + "	 * @return 结果\r\n"
			+ "	 */\r\n";

	/**
	 * The findById, findByIds and findByIdsIncludeNull blocks differ in how absent rows are
	 * reported: the list form skips missing objects, while the IncludeNull form keeps a null in
	 * each missing slot.
	 */
	String STRING_ANNOTATION_findById = "	/**\r\n" + "	 * 根据ID查找vo\r\n"
			+ "	 * @param id\r\n" + "	 * @return vo\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByIds = "	/**\r\n"
			+ "	 * 根据ID列表查找vo 列表,不包括找不到的对象。\r\n" + "	 * @param ids\r\n" + "	 * @return vo 列表\r\n"
			+ " 	 */\r\n";

	String STRING_ANNOTATION_findByIdsIncludeNull = "	/**\r\n"
			+ "	 * 根据ID列表查找vo 列表，找不到的对象用null代替。\r\n" + "	 * @param ids\r\n"
			+ "	 * @return vo 列表\r\n" + " 	 */\r\n";

	/**
	 * findByProperty blocks document the property name and value pair used as an equality lookup
	 * and return a list.
	 */
	String STRING_ANNOTATION_findByProperty = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @return 结果列表\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyWithOrderBy = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，并排序\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param o 排序对象{@link OrderBy}\r\n"
			+ "	 * @return 结果列表\r\n" + " 	 */\r\n";

	/**
	 * Paged property lookups return a page object and take propName, value, pageSize and
	 * currentPage in that order.
	 */
	String STRING_ANNOTATION_findByPropertyByPage_INT = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo,分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyByPage_STR = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo,分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n"
			+ "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyByPageWithOrderBy_INT = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，并排序\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n" + "	 * @return 结果分页对象\r\n"
			+ " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyByPageWithOrderBy_STR = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，并排序分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n" + "	 * @return 结果分页对象\r\n"
			+ " 	 */\r\n";

	/**
	 * Default-page property lookups drop pageSize, leaving propName, value and currentPage.
	 */
	String STRING_ANNOTATION_findByPropertyByDefaultPage_INT = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，按默认大小分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyByDefaultPage_STR = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，按默认大小分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyByDefaultPageWithOrderBy_INT = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，并排序，按默认大小分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n" + "	 * @return 结果分页对象\r\n"
			+ " 	 */\r\n";

	String STRING_ANNOTATION_findByPropertyByDefaultPageWithOrderBy_STR = "	/**\r\n"
			+ "	 * 根据某个属性的值查找vo，并排序，按默认大小分页\r\n" + "	 * @param propName\r\n"
			+ "	 * @param value\r\n" + "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @param o 排序对象{@link OrderBy}\r\n" + "	 * @return 结果分页对象\r\n"
			+ " 	 */\r\n";

	/**
	 * DetachedCriteria blocks document a Hibernate offline criteria object as the query, so no
	 * property or example parameters appear.
	 */
	String STRING_ANNOTATION_findByDetachedCriteria = "	/**\r\n"
			+ "	 * 根据Hibernate的DetachedCriteria对象查找vo\r\n"
			+ "	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"
			+ "	 * @return 结果列表\r\n" + " 	 */\r\n";

	/**
	 * Paged criteria variants add pageSize and currentPage after dc; the default-page forms that
	 * follow keep only currentPage.
	 */
	String STRING_ANNOTATION_findByDetachedCriteriaByPage_INT = "	/**\r\n"
			+ "	 * 根据Hibernate的DetachedCriteria对象查找vo，并分页\r\n"
			+ "	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"
			+ "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByDetachedCriteriaByPage_STR = "	/**\r\n"
			+ "	 * 根据Hibernate的DetachedCriteria对象查找vo，并分页\r\n"
			+ "	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"
			+ "	 * @param pageSize 页面大小\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByDetachedCriteriaByDefaultPage_INT = "	/**\r\n"
			+ "	 * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页\r\n"
			+ "	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	String STRING_ANNOTATION_findByDetachedCriteriaByDefaultPage_STR = "	/**\r\n"
			+ "	 * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页\r\n"
			+ "	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n"
			+ "	 * @param currentPage 需要返回的页\r\n"
			+ "	 * @return 结果分页对象\r\n" + " 	 */\r\n";

	/**
	 * The update block says the target row is chosen by the vo's id, while saveOrUpdate below
	 * chooses between insert and update by checking whether that id equals the unsaved value.
	 */
	String STRING_ANNOTATION_update = "	/**\r\n"
			+ "	 * 更新给定的vo，根据vo的id决定更新的是哪个vo\r\n"
			+ "	 * @param vo 给定的vo\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_saveOrUpdate = "	/**\r\n"
			+ "	 * 更新给定的vo，根据vo的id是否是unsave-value决定更新还是插入vo到数据库\r\n"
			+ "	 * @param vo 给定的vo\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_add = "	/**\r\n" + "	 * 添加给定的vo到数据库\r\n"
			+ "	 * @param vo 给定的vo\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_deleteById = "	/**\r\n"
			+ "	 * 根据id从数据库删除vo对应的记录\r\n" + "	 * @param id\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_deleteByIdList = "	/**\r\n"
			+ "	 * 根据id列表从数据库删除vo对应的记录\r\n" + "	 * @param ids\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_deleteByIdArray = "	/**\r\n"
			+ "	 * 根据id列表从数据库删除vo对应的记录\r\n" + "	 * @param ids\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_deleteList = "	/**\r\n"
			+ "	 * 删除vo列表\r\n" + "	 * @param voList\r\n" + "	 */\r\n";

	String STRING_ANNOTATION_delete = "	/**\r\n"
			+ "	 * 从数据库删除vo对应的记录\r\n" + "	 * @param vo\r\n" + "	 */\r\n";

	/**
	 * The validate block states that the default implementation accepts every vo and that
	 * subclasses may override it.
	 */
	String STRING_ANNOTATION_validate = "	/**\r\n"
			+ "	 * 检查vo的合法性，本方法默认是返回true，即所有vo都是合法的。可以根据实际情况在子类改写该方法\r\n"
			+ "	 * @param vo 需要检测的vo\r\n" + "	 * @return\r\n" + "	 */\r\n";

	/**
	 * The createCriteria block describes a shortcut that returns a DetachedCriteria for the DAO's
	 * generic entity type T.
	 */
	String STRING_ANNOTATION_createCriteria = "	/**\r\n"
			+ "	 * 获得离线查询对象的快捷方法\r\n"
			+ "	 * @return 对应 泛型 T的DetachedCriteria 对象\r\n"
			+ "	 */\r\n";

	/**
	 * This block warns that criteria built from association paths carry aliases: for a.b.c the
	 * aliases are a, a_b and a_b_c, and later conditions must use those aliases.
	 */
	String STRING_ANNOTATION_createCriteriaWithAssociatePaths = "	/**\r\n"
			+ "	 * 获得离线查找对象，并设定初始化对象路径。see also {@link BaseDAO.setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria,String[] associatePaths)}\r\n"
			+ "	 * 注意，如果使用此方法获得离线查询对象自动带有对应路径的别名，例如xxx.yyy.zzz.vvv,则有别名: xxx,xxx_yyy,xxx_yyy_zzz,xxx_yyy_zzz_vvv "
			+ "，如果后续设置条件，则必须沿用这些别名\r\n"
			+ "	 * @param associatePaths 以\".\"分割的属性查询链条（例如xxx.yyy.zzz）所组成的数组\r\n"
			+ "	 * @return 离线查询对象\r\n" + "	 */\r\n";

	/**
	 * 直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等。
	 */
	String STRING_ANNOTATION_execute = "	/**\r\n"
			+ "	 * 直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等。\r\n"
			+ "	 * @param callBack \r\n"
			+ "	 * @return 处理结果，可能是null(void)或者List等表示结果的对象\r\n"
			+ "	 */\r\n";

	/**
	 * 暴露事务回调接口。
	 */
	String STRING_ANNOTATION_executeTransactional = "	/**\r\n"
			+ "	 * 暴露事务回调接口。\r\n"
			+ "	 * @param callBack \r\n"
			+ "	 * @return 处理结果或者Json对象等可以直接使用的对象，避免lazy-init、lazy-load异常\r\n"
			+ "	 */\r\n";

	/**
	 * 直接获取DaoHandler
	 */
	String STRING_ANNOTATION_getDaoHandler = "	/**\r\n"
			+ "	 * 直接获取DaoHandler\r\n" + "	 * @return DaoHandler\r\n"
			+ "	 */\r\n";

	/**
	 * 获得表记录行数。
	 */
	String STRING_ANNOTATION_getRowCount = "	/**\r\n"
			+ "	 * 获得记录行数\r\n" + "	 * @return 行数\r\n" + "	 */\r\n";

	/**
	 * 通过DetachedCriteria获得表记录行数。
	 */
	String STRING_ANNOTATION_getRowCountByDc = "	/**\r\n"
			+ "	 * 通过DetachedCriteria获得记录行数\r\n" + "	 * @param callBack \r\n"
			+ "	 * @return 行数\r\n" + "	 */\r\n";

	/** 数据库实例 **/
	public static final String SCHEMA = "erpbase";

	/** 基类DAO **/
	public static final Class baseDAOClass = BaseDAO.class;

	/** 基类DAO接口 **/
	public static final Class baseDAOInterface = IBaseDAO.class;

	/**
	 * Matches a line whose first non-blank text is package; the line is not anchored at its end,
	 * so text after the keyword does not matter.
	 */
	public static final Pattern packagePattern = Pattern
			.compile("^\\s*package");

	/**
	 * Matches only blank lines: an empty line or one made only of whitespace.
	 */
	public static final Pattern emptyRowPattern = Pattern.compile("^\\s*$");

	/**
	 * Matches a line whose first non-blank text is import, as a scan uses to keep or skip import
	 * lines.
	 */
	public static final Pattern importPattern = Pattern.compile("^\\s*import");

	/**
	 * Group 1 captures the class name, and the name must be followed by whitespace; for example
	 * "public class UserDAO extends BaseDAO" yields UserDAO.
	 */
	public static final Pattern classPattern = Pattern
			.compile("^\\s*public\\s+class\\s+(\\w+)\\s+");

	/**
	 * Matches a line whose first non-blank character is a slash, a star or an at sign, which
	 * covers comment lines, Javadoc lines and annotations alike.
	 */
	public static final Pattern annotationPattern = Pattern
			.compile("^\\s*[/\\*@]");

	/**
	 * Group 1 holds the text before the token inside getLog( and group 2 holds the text after it.
	 * A replacement can rewrite just that token by keeping $1 and $2. The token is the whole class
	 * name, one or more \w characters.
	 */
	public static final Pattern logPattern = Pattern
			.compile("(^\\s*private\\s+static\\s+final\\s+Log\\s+log\\s*=\\s*LogFactory\\.getLog\\()\\w+(\\.class\\);\\s*$)");

	/**
	 * The lookahead can match zero characters, so it consumes nothing and a match is found
	 * wherever log.debug appears; in "  log.debug(x)" the match starts at the l.
	 */
	public static final Pattern logDebugPattern = Pattern
			.compile("(?=\\s*)log\\.debug");

	/**
	 * Matches a whole line declaring a public static final String, with the three modifiers in
	 * exactly this order and anything after the type.
	 */
	public static final Pattern constantsPattern = Pattern
			.compile("^\\s*public\\s+static\\s+final\\s+String\\s+.*$");

	/**
	 * Only private needs trailing whitespace inside group 1. Group 5 takes everything up to the
	 * first brace, so "  public void run() {" gives group 1 "  public", group 2 "public" and group
	 * 5 " void run() ".
	 */
	public static final Pattern methodPattern = Pattern
			.compile("(^\\s*(?:(public)|(protected)|(private)\\s+))([^\\{]*)\\{");

	/**
	 * Group 1 captures the first non-blank run after the opening bracket of a public findById
	 * declaration; for "public User findById(Long id)" it is Long.
	 */
	public static final Pattern findByIdmethodPattern = Pattern
			.compile("^\\s*public\\s+\\S+\\s+findById\\s*\\(\\s*(\\S+)\\s*");

	/**
	 * With matches() this accepts any name ending in DAOImpl, such as UserDAOImpl, and rejects
	 * names where that suffix is followed by other text.
	 */
	public static final Pattern daoImplClassPattern = Pattern
			.compile(".*DAOImpl$");
}
