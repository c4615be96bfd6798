package com.quaravo.db.dao;

/**
 * 定义一些有用的数据访问操作
 */
public interface ICommonDAO extends IBaseDAO{
	
	
}
