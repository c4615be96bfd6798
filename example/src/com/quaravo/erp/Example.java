/*
 * Wires the example back end from two Spring XML files, makes sure role 1 exists, saves one user
 * per command-line name under it, and prints what several query styles return: a page, a sorted
 * list, an exact and a fuzzy example match, a built search, and a count read inside a transaction.
 * The context is closed in a finally block whether or not any of these calls fails.
 */
package com.quaravo.erp;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.context.support.FileSystemXmlApplicationContext;

import com.quaravo.constants.RoleConstants;
import com.quaravo.db.dao.OrderBy;
import com.quaravo.db.dao.PageList;
import com.quaravo.db.dao.TransactionalCallBack;
import com.quaravo.db.generator.HibernateUtils;
import com.quaravo.erp.db.vo.Role;
import com.quaravo.erp.db.vo.User;
import com.quaravo.erp.service.RoleService;
import com.quaravo.erp.service.UserService;
import com.quaravo.service.IService;

/**
 * 示例：按Spring配置装配后端（服务、DaoHandler、DAO、CommonDAO、BaseDAO、Hibernate、H2），
 * 为参数中的每个名字添加一个用户，并打印库返回的结果。需先用DAOBuilder生成example的DAO层。
 */
public class Example {

	/**
	 * 参数为用户名列表
	 */
	public static void main(String[] args) {
		// With no names there is nothing to add, and args[0] is used later as the exact-match
		// probe.
		if (args.length == 0) {
			System.out.println("usage: Example userName...");
			return;
		}
		// These paths are relative, so the program must be started from the directory that
		// contains example.
		FileSystemXmlApplicationContext context = new FileSystemXmlApplicationContext(new String[] {
				"example/WebContent/WEB-INF/spring/databaseContext.xml",
				"example/WebContent/WEB-INF/spring/serviceContext.xml" });
		try {
			RoleService roleService = (RoleService) context.getBean("roleService");
			UserService userService = (UserService) context.getBean("userService");
			final Long roleId = Long.valueOf(1);
			// Role 1 is looked up first so that repeated runs reuse it and only the first run
			// creates it.
			Role role = roleService.findById(roleId);
			if (role == null) {
				role = new Role(roleId, RoleConstants.ROLE_USER, new ArrayList());
				roleService.add(role);
			}
			for (int i = 0; i < args.length; i++) {
				userService.add(new User(role, args[i], new Date()));
			}

			PageList page = userService.getByPage(2, 1);
			System.out.println("getByPage(2, 1): " + page.getTotalRecord() + " users, page " + page.getCurrentPage()
					+ " of " + page.getTotalPage() + ": " + names(page.getList()));
			System.out.println("getAllWithOrderBy(desc userName): "
					+ names(userService.getAllWithOrderBy(OrderBy.desc("userName"))));
			User probe = new User();
			probe.setUserName(args[0]);
			System.out.println("findByExample(userName=" + args[0] + "): " + names(userService.findByExample(probe)));
			// The probe is reused and only userName changes, here to a fragment for the fuzzy
			// match.
			probe.setUserName("o");
			System.out.println("findFuzzyLike(userName~o): "
					+ names(userService.getDaoHandler().getCommonDAO().findFuzzyLike(probe)));
			System.out.println("buildSearch(userName like a): " + names(userService.findByDetachedCriteria(
					HibernateUtils.buildSearch(userService.createCriteria(), new String[] { "userName" },
							new String[] { HibernateUtils.SEARCH_OP_LIKE }, new Object[] { "a" }))));
			// roleId is final so the anonymous callback can read it, and the role loaded inside
			// the callback shadows the outer one.
			Object count = userService.executeTransactional(new TransactionalCallBack() {
				public Object execute(IService service) {
					// 事务内读取懒加载的集合
					Role role = ((UserService) service).getDaoHandler().getRoleDAO().findById(roleId);
					return Integer.valueOf(role.getUsers().size());
				}
			});
			System.out.println("executeTransactional: role " + role.getRoleName() + " has " + count + " users");
		} finally {
			context.close();
		}
	}

	/*
	 * 用户名列表
	 */
	private static List names(List users) {
		List names = new ArrayList();
		for (Iterator iter = users.iterator(); iter.hasNext();) {
			names.add(((User) iter.next()).getUserName());
		}
		return names;
	}
}
