/*
 * Turns parallel arrays of property names, operator symbols and values into Hibernate restrictions
 * on a DetachedCriteria. Entry i of each array forms one condition, and all the conditions are
 * added to the criteria given. The same criteria object is modified and returned.
 */
package com.quaravo.db.generator;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class HibernateUtils {
	public static final String SEARCH_OP_GE = ">=";

	public static final String SEARCH_OP_GT = ">";

	public static final String SEARCH_OP_LE = "<=";

	public static final String SEARCH_OP_LT = "<";

	public static final String SEARCH_OP_EQ = "=";

	public static final String SEARCH_OP_LIKE = "like";

	/**
	 * The length check runs before anything is added, so a mismatch leaves dc untouched. An
	 * unknown operator throws partway through the loop, after the earlier restrictions have
	 * already been added to dc.
	 */
	public static DetachedCriteria buildSearch(DetachedCriteria dc,
			String[] propNames, String[] ops, Object[] values) {
		// 判断输入合法
		if (propNames.length != ops.length || propNames.length != values.length) {
			throw new RuntimeException("参数数组大小不相等");
		}
		for (int i = 0; i < propNames.length; i++) {

			if (SEARCH_OP_GE.equals(ops[i])) {
				dc.add(Restrictions.ge(propNames[i], values[i]));
			} else if (SEARCH_OP_GT.equals(ops[i])) {
				dc.add(Restrictions.gt(propNames[i], values[i]));
			} else if (SEARCH_OP_LE.equals(ops[i])) {
				dc.add(Restrictions.le(propNames[i], values[i]));
			} else if (SEARCH_OP_LT.equals(ops[i])) {
				dc.add(Restrictions.lt(propNames[i], values[i]));
			} else if (SEARCH_OP_EQ.equals(ops[i])) {
				dc.add(Restrictions.eq(propNames[i], values[i]));
			} else if (SEARCH_OP_LIKE.equalsIgnoreCase(ops[i])) {
				// The value is wrapped for a contains match; for example, "ab" becomes "%ab%".
				dc.add(Restrictions.like(propNames[i], "%" + values[i] + "%"));
			} else {
				throw new RuntimeException("未知操作：" + ops[i]);
			}

		}
		return dc;
	}

}
