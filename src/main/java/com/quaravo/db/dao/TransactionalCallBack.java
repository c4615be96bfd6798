package com.quaravo.db.dao;

import com.quaravo.service.IService;

/**
 * 事务回调元素
 */
public interface TransactionalCallBack {
	/**
	 * 在该方法中，开发者可以提交和回滚事务
	 * @param service - 基础服务接口
	 */
	
	public Object execute(IService service);
	 
}
