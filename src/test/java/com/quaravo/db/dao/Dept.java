/*
 * Plain bean holding an id, a name and a raw Set of staff, read and written only through its
 * getters and setters.
 */
package com.quaravo.db.dao;

import java.util.HashSet;
import java.util.Set;

/**
 * Test entity: a department with a lazy set of staff.
 */
public class Dept {
	private Long id;
	private String name;
	/**
	 * Starts as an empty set rather than null, so callers can add to it before any setStaff call;
	 * setStaff can still put null back.
	 */
	private Set staff = new HashSet();

	public Dept() {
	}

	public Dept(String name) {
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Set getStaff() {
		return staff;
	}

	public void setStaff(Set staff) {
		this.staff = staff;
	}
}
