/*
 * Builds a chain of sort criteria as a singly linked list of nodes, each holding a property name
 * and a direction. asc or desc creates the head, and addAsc or addDesc walks to the tail and
 * appends. A caller then steps through the chain with next(), which moves a cursor kept in the
 * head's current field. isAscending and getPropertyName read that cursor, so next() must have
 * returned true at least once before they are called.
 */
package com.quaravo.db.dao;

/**
 * 排序依据基类
 *
 */
public class OrderBy{
	private boolean ascending;
	private String propertyName;
	/**
	 * Link to the following criterion; null marks the tail.
	 */
	private OrderBy next = null;//下一个排序依据
	/**
	 * Iteration cursor, used only on the node next() is called on; null means iteration has not
	 * started.
	 */
	private OrderBy current = null;//当前排序依据
	private OrderBy(String propertyName,boolean ascending){
		this.propertyName = propertyName;
		this.ascending = ascending;
	}
	/**
	 * desc(String)
	 * 
	 *@description：创建一个基于字段propertyName的降序 
	 *@param: @param propertyName
	 *@param: @return
	 *@return: OrderBy
	 */
	public static OrderBy desc(String propertyName) {
		return new OrderBy(propertyName,false);
	}
	/**
	 * asc(String)
	 * 
	 *@description：创建一个基于字段propertyName的正序
	 *@param: @param propertyName
	 *@param: @return
	 *@return: OrderBy
	 */
	public static OrderBy asc(String propertyName) {
		return new OrderBy(propertyName,true);
	}
	/**
	 * Always appends at the tail, whichever node it is called on, and returns the new node rather
	 * than this, so chained calls still extend the same list.
	 */
	public OrderBy addAsc(String propertyName){
		OrderBy previous = this;
		while(previous.next != null){
			previous = previous.next;
		}
		previous.next = new OrderBy(propertyName,true);
		return previous.next;// 返回当前创建的OrderBy
	}
	public OrderBy addDesc(String propertyName){
		OrderBy previous = this;
		while(previous.next != null){
			previous = previous.next;
		}
		previous.next = new OrderBy(propertyName,false);
		return previous.next;//返回当前生成的OrderBy
	}
	/**
	 * With asc("a").addDesc("b"), the first call points the cursor at "a" and returns true, the
	 * second moves to "b" and returns true, and the third returns false with the cursor left on
	 * "b". Later calls keep returning false because nothing resets the cursor.
	 */
	public boolean next(){
		if(current == null){//第一次调用next()的时候
			current = this;
			return true;
		}
		
		if(current.next == null){
			return false;
		}
		
		current = current.next;
		return true;
			
	}
	public boolean isAscending() {
		return current.ascending;
	}
	public String getPropertyName() {
		return current.propertyName;
	}
	/**
	 * The class does not implement Cloneable, so super.clone() throws and the catch builds the
	 * copy through the constructor. The copy shares the rest of the chain through next and starts
	 * with a fresh cursor.
	 */
	@Override
	protected Object clone(){
		OrderBy newObj = null;
		try {
			newObj = (OrderBy) super.clone();
			
			//成员变量
			newObj.ascending = this.ascending;
			newObj.propertyName = this.propertyName;
			
		} catch (CloneNotSupportedException e) {
			newObj = new OrderBy(this.propertyName,this.ascending);
		}
		
		newObj.next = this.next;
		
		newObj.current = null;
		
		return newObj;
	}
	
}
