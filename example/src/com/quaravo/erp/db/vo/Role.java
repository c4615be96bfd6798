/*
 * Role entity holding an id, a name and the set of its users, with plain getters and setters.
 */
package com.quaravo.erp.db.vo;

import java.util.HashSet;
import java.util.Set;

/**
 * Role entity.
 */
public class Role implements java.io.Serializable {

	// Fields

	private Long roleId;
	private String roleName;
	/**
	 * Starts as an empty set, so a role built with the default constructor has users to iterate.
	 */
	private Set users = new HashSet(0);

	// Constructors

	/** default constructor */
	public Role() {
	}

	/** full constructor */
	public Role(Long roleId, String roleName, Set users) {
		this.roleId = roleId;
		this.roleName = roleName;
		// The given set is kept by reference, not copied.
		this.users = users;
	}

	// Property accessors

	public Long getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Set getUsers() {
		return this.users;
	}

	public void setUsers(Set users) {
		this.users = users;
	}

}
