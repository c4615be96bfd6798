package com.quaravo.constants;

/**
 *@description：角色常量类 
 */
public class RoleConstants {

	/**
	 * 系统管理员
	 */
	public static final String ROLE_SYS_ADMIN = "ROLE_SYS_ADMIN";
	
	/**
	 * 内部用户
	 */
	public static final String ROLE_USER = "ROLE_USER";  
	
	/**
	 * 匿名
	 */
	public static final String ROLE_ANONYMOUSE = "ROLE_ANONYMOUSE";
	
}
