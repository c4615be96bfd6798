/*
 * User entity holding an id, the owning Role, a name and a creation Timestamp, with plain getters
 * and setters.
 */
package com.quaravo.erp.db.vo;

import java.sql.Timestamp;

/**
 * User entity.
 */
public class User implements java.io.Serializable {

	// Fields

	private Long userId;
	/**
	 * Setting this does not add the user to the role's users set.
	 */
	private Role role;
	private String userName;
	private Timestamp created;

	// Constructors

	/** default constructor */
	public User() {
	}

	/** full constructor */
	public User(Role role, String userName, Timestamp created) {
		// The full constructor sets every field except userId, which stays null.
		this.role = role;
		this.userName = userName;
		this.created = created;
	}

	// Property accessors

	public Long getUserId() {
		return this.userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Role getRole() {
		return this.role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Timestamp getCreated() {
		return this.created;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}

}
