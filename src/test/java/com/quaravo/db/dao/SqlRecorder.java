package com.quaravo.db.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.EmptyInterceptor;

/**
 * Test interceptor: records every SQL statement Hibernate prepares.
 */
public class SqlRecorder extends EmptyInterceptor {
	/**
	 * Static and never cleared here, so statements pile up across tests until a caller clears the
	 * list.
	 */
	public static final List STATEMENTS = new ArrayList();

	public String onPrepareStatement(String sql) {
		STATEMENTS.add(sql);
		// The SQL is returned unchanged, so recording never alters what runs.
		return sql;
	}
}
