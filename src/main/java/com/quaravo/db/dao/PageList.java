/*
 * Carries one page of query results with its paging figures, all given to the constructor and
 * never derived or checked here.
 */
package com.quaravo.db.dao;

import java.util.List;

public class PageList {
	public static final int DEFAULT_PAGE_SIZE = 30;
	public int getTotalRecord() {
		return totalRecord;
	}

	private int totalRecord;
	private int totalPage;
	private int currentPage;
	private List list;
	private int pageSize;
	
	/**
	 * The argument order differs from the field order: record count, page size, page count,
	 * current page, then the list.
	 */
	public PageList(int totalRecord, int pageSize, int totalPage, int currentPage, List list) {
		this.totalPage = totalPage;
		this.currentPage = currentPage;
		this.list = list;
		this.pageSize = pageSize;
		this.totalRecord = totalRecord;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	public List getList() {
		return list;
	}
	public int getTotalPage() {
		return totalPage;
	}
	
	/**
	 * True only on exact equality; for example, page 3 of 3 is the last page, but page 0 of 0
	 * would also count as last.
	 */
	public boolean isLastPage() {
		if (currentPage == totalPage)
			return true;
		return false;
	}
	/**
	 * Assumes pages are numbered from 1.
	 */
	public boolean isFirstPage() {
		if (currentPage == 1)
			return true;
		return false;
	}
	
	@Override
	public String toString(){
		return "total:" + this.getTotalPage() + " currentPage:" + this.getCurrentPage();
	}

	public int getPageSize() {
		return pageSize;
	}
	
	/**
	 * Requires a non-null list.
	 */
	public int getListSize(){
		return this.list.size();
	}
	
}
