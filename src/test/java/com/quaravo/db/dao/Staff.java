/*
 * Plain bean for one member of staff: an id, a name, an age and the Dept it belongs to, filled by
 * the three-argument constructor or one field at a time through setters.
 */
package com.quaravo.db.dao;

/**
 * Test entity: a member of staff with a lazy many-to-one dept.
 */
public class Staff {
	private Long id;
	private String name;
	private Integer age;
	private Dept dept;

	public Staff() {
	}

	/**
	 * Leaves id null; only setId assigns it.
	 */
	public Staff(String name, Integer age, Dept dept) {
		this.name = name;
		this.age = age;
		this.dept = dept;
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

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Dept getDept() {
		return dept;
	}

	public void setDept(Dept dept) {
		this.dept = dept;
	}
}
