package com.quaravo.constants;

import com.quaravo.db.dao.PageList;

/**
 *@description：系统常量类 
 */
public class SystemConstants {

	/**
	 * 默认分页大小
	 */
	public static final int DEFAULT_PAGE_SIZE = PageList.DEFAULT_PAGE_SIZE;
	
}
