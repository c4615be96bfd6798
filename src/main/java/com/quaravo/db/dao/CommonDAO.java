/*
 * Binds the BaseDAO operations to the ICommonDAO interface without adding members.
 */
package com.quaravo.db.dao;

public class CommonDAO extends BaseDAO implements ICommonDAO{

}
