package com.quaravo.service;

/**
 * 基础服务接口，T为vo类型，ID为主键类型
 */
public interface IService<T, ID> {

}
