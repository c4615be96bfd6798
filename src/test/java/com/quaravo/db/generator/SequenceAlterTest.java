/*
 * Exercises SequenceAlter.doProcess against an in-memory H2 database. The test creates a table and
 * two sequences, passes a Spring beans document that names the same database along with three
 * Hibernate mappings, and then reads the next value of each sequence.
 */
package com.quaravo.db.generator;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.Test;

/**
 * SequenceAlter.doProcess on H2 in memory.
 */
public class SequenceAlterTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so doProcess sees
	 * the tables made here.
	 */
	private static final String URL = "jdbc:h2:mem:sequences;DB_CLOSE_DELAY=-1";

	/**
	 * Builds a minimal mapping with one class and an id whose generator is raw XML spliced in.
	 */
	private static Document mapping(String table, String generator) throws Exception {
		return DocumentHelper.parseText("<hibernate-mapping><class name=\"x.Vo\" table=\"" + table + "\">"
				+ "<id name=\"id\"><column name=\"ID\"/>" + generator + "</id></class></hibernate-mapping>");
	}

	@Test
	public void restartsEachSequenceAfterTheLargestIdAndGoesOnPastBadMappings() throws Exception {
		Connection conn = DriverManager.getConnection(URL, "sa", "");
		Statement stmt = conn.createStatement();
		stmt.execute("create table T_ORDER(ID bigint primary key)");
		// The largest ID is 41, so SEQ_ORDER is expected to restart at 42.
		stmt.execute("insert into T_ORDER values (7), (41)");
		stmt.execute("create sequence SEQ_ORDER start with 1");
		// No mapping names SEQ_ASSIGNED, so it must still yield 5.
		stmt.execute("create sequence SEQ_ASSIGNED start with 5");

		Document beans = DocumentHelper.parseText("<beans xmlns=\"http://www.springframework.org/schema/beans\">"
				+ "<bean id=\"mainDataSource\" class=\"x\">"
				+ "<property name=\"driverClassName\"><value>org.h2.Driver</value></property>"
				+ "<property name=\"url\" value=\"" + URL + "\"/>"
				+ "<property name=\"username\" value=\"sa\"/><property name=\"password\" value=\"\"/>"
				+ "</bean></beans>");
		List mappings = new ArrayList();
		// An assigned generator names no sequence.
		mappings.add(mapping("T_ORDER", "<generator class=\"assigned\"/>"));
		// Table T_MISSING does not exist; doProcess must carry on to the next mapping.
		mappings.add(mapping("T_MISSING", "<generator class=\"sequence\"><param name=\"sequence\">SEQ_ORDER</param></generator>"));
		mappings.add(mapping("T_ORDER", "<generator class=\"sequence\"><param name=\"sequence\">SEQ_ORDER</param></generator>"));
		new SequenceAlter().doProcess(beans, mappings);

		ResultSet rs = stmt.executeQuery("select next value for SEQ_ORDER, next value for SEQ_ASSIGNED");
		rs.next();
		assertEquals(42, rs.getLong(1));
		assertEquals(5, rs.getLong(2));
		conn.close();
	}
}
