/*
 * Runs every ICommonDAO operation against the data that fill() writes. The Spring context and the
 * DAO are opened once for the class and shared. Before each test all Staff rows and then all Dept
 * rows are deleted, and two departments and five staff are inserted, with their generated ids kept
 * in insertion order. Most expected lists follow from that data, and the ordering and count checks
 * read statements captured by SqlRecorder.
 */
package com.quaravo.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.hibernate.LazyInitializationException;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

import com.quaravo.db.generator.HibernateUtils;

/**
 * CommonDAO on H2 in memory, wired by Spring the way the application wires it.
 */
public class BaseDAOTest {
	private static ClassPathXmlApplicationContext context;
	private static ICommonDAO dao;
	private Dept sales;
	private Dept it;
	/**
	 * Ids are kept in insertion order, so index 0 is ann and index 4 is eve.
	 */
	private List staffIds;

	@BeforeClass
	public static void openContext() {
		context = new ClassPathXmlApplicationContext("com/quaravo/db/dao/daoContext.xml");
		dao = (ICommonDAO) context.getBean("commonDAO");
	}

	@AfterClass
	public static void closeContext() {
		context.close();
	}

	@Before
	public void fill() {
		// Staff are deleted before the departments they point to.
		dao.deleteList(dao.runHQL("from Staff", null));
		dao.deleteList(dao.runHQL("from Dept", null));
		sales = new Dept("sales");
		it = new Dept("it");
		dao.insert(sales);
		dao.insert(it);
		staffIds = new ArrayList();
		// Each row is name, age and department: sales has ann 30, bob 25 and carl 40, and it has
		// dora 35 and eve 22.
		Object[][] rows = { { "ann", 30, sales }, { "bob", 25, sales }, { "carl", 40, sales }, { "dora", 35, it },
				{ "eve", 22, it } };
		for (int i = 0; i < rows.length; i++) {
			Staff staff = new Staff((String) rows[i][0], (Integer) rows[i][1], (Dept) rows[i][2]);
			dao.insert(staff);
			// The id is read after insert, which fills it in.
			staffIds.add(staff.getId());
		}
	}

	private static List names(List staff) {
		List names = new ArrayList();
		for (Iterator iter = staff.iterator(); iter.hasNext();) {
			names.add(((Staff) iter.next()).getName());
		}
		return names;
	}

	private static DetachedCriteria byName() {
		return DetachedCriteria.forClass(Staff.class).addOrder(Order.asc("name"));
	}

	@Test
	public void insertUpdateRefreshAndDelete() {
		Staff ann = (Staff) dao.findByPK(Staff.class, (Serializable) staffIds.get(0));
		assertEquals("ann", ann.getName());
		ann.setAge(31);
		dao.update(ann);
		assertEquals(Integer.valueOf(31), ((Staff) dao.findByPK(Staff.class, ann.getId())).getAge());
		ann.setName("changed");
		// refresh rereads the row, so the unsaved name change is lost.
		dao.refreshEntity(ann);
		assertEquals("ann", ann.getName());

		Staff fred = new Staff("fred", 50, it);
		// The first call inserts fred, and the second, now that fred has an id, updates him.
		dao.saveOrUpdate(fred);
		fred.setAge(51);
		dao.saveOrUpdate(fred);
		assertEquals(Integer.valueOf(51), ((Staff) dao.findByPK(Staff.class, fred.getId())).getAge());
		dao.delete(Staff.class, fred.getId());
		assertNull(dao.findByPK(Staff.class, fred.getId()));
	}

	@Test
	public void deleteListByPkTakesAListOrAnArray() {
		// subList(0, 2) holds the ids of ann and bob.
		dao.deleteListByPk(Staff.class, staffIds.subList(0, 2));
		assertEquals(Arrays.asList("carl", "dora", "eve"), names(dao.findWithCriteria(byName())));
		dao.deleteListByPk(Staff.class, new Serializable[] { (Serializable) staffIds.get(4) });
		assertEquals(Arrays.asList("carl", "dora"), names(dao.findWithCriteria(byName())));
		// Deleting the it department's staff leaves only carl.
		dao.deleteList(dao.findByProperty(Staff.class, "dept", it));
		assertEquals(1, dao.getTotalRowCount(Staff.class));
	}

	@Test
	public void pageFiguresAndRows() {
		// Page 3 of size 2 skips four rows, leaving eve, and five rows make three pages.
		PageList last = dao.findWithCriteriaByPage(byName(), 3, 2);
		assertEquals(5, last.getTotalRecord());
		assertEquals(3, last.getTotalPage());
		assertEquals(2, last.getPageSize());
		assertEquals(3, last.getCurrentPage());
		assertTrue(last.isLastPage());
		assertEquals(Arrays.asList("eve"), names(last.getList()));

		DetachedCriteria dc = byName();
		// The same criteria serves three page calls, so each count must still see all five rows
		// and each page must keep the name order.
		assertEquals(Arrays.asList("ann", "bob"), names(dao.findWithCriteriaByPage(dc, 1, 2).getList()));
		PageList middle = dao.findWithCriteriaByPage(dc, 2, 2);
		assertEquals(5, middle.getTotalRecord());
		assertEquals(Arrays.asList("carl", "dora"), names(middle.getList()));
		assertEquals(5, dao.findWithCriteriaByPage(dc, 3, 2).getTotalRecord());
		// Offset 1 with at most 2 rows gives bob and carl.
		assertEquals(Arrays.asList("bob", "carl"), names(dao.findWithCriteriaByLimit(byName(), 1, 2)));
	}

	@Test
	public void orderedPageIsCountedWithoutOrderings() {
		OrderBy orderBy = OrderBy.desc("age");
		// Sales sorted by age descending gives carl 40, ann 30 and bob 25, with the name breaking
		// ties.
		orderBy.addAsc("name");
		// Cleared so that only the statements of the two page calls below are inspected.
		SqlRecorder.STATEMENTS.clear();
		PageList first = dao.findByPropertyByPageWithOrderBy(Staff.class, "dept", sales, 1, 2, orderBy);
		assertEquals(3, first.getTotalRecord());
		assertEquals(2, first.getTotalPage());
		assertEquals(Arrays.asList("carl", "ann"), names(first.getList()));
		PageList second = dao.findByPropertyByPageWithOrderBy(Staff.class, "dept", sales, 2, 2, orderBy);
		assertEquals(Arrays.asList("bob"), names(second.getList()));

		int counts = 0;
		for (Iterator iter = SqlRecorder.STATEMENTS.iterator(); iter.hasNext();) {
			String sql = ((String) iter.next()).toLowerCase();
			if (sql.contains("count(")) {
				counts++;
				assertFalse(sql, sql.contains("order by"));
			}
		}
		// There is one count per page call, and neither may carry an order by clause.
		assertEquals(2, counts);

		DetachedCriteria dc = DetachedCriteria.forClass(Staff.class).addOrder(Order.desc("name"));
		assertEquals(5, dao.getRowCount(dc));
		// Counting did not drop the descending order from the reused criteria.
		assertEquals(Arrays.asList("eve", "dora", "carl", "bob", "ann"), names(dao.findWithCriteria(dc)));
	}

	@Test
	public void exactAgainstFuzzyExample() {
		// An exact example needs the whole name, so a matches nobody.
		assertTrue(dao.findExactLike(new Staff("a", null, null)).isEmpty());
		assertEquals(Arrays.asList("ann"), names(dao.findExactLike(new Staff("ann", null, null))));
		assertEquals(Arrays.asList("dora", "carl", "ann"),
				names(dao.findFuzzyLikeWithOrderBy(new Staff("a", null, null), OrderBy.desc("name"))));
		// The fuzzy matches are ann, carl and dora, and page 2 of size 2 holds dora.
		PageList page = dao.findFuzzyLikeByPageWithOrderBy(new Staff("a", null, null), 2, 2, OrderBy.asc("name"));
		assertEquals(3, page.getTotalRecord());
		assertEquals(Arrays.asList("dora"), names(page.getList()));
		// Only age is set, so only bob, aged 25, matches.
		assertEquals(Arrays.asList("bob"), names(dao.findExactLikeByPage(new Staff(null, 25, null), 1, 5).getList()));
	}

	@Test
	public void classNameOverloadsAgreeWithClassOnes() {
		String name = Staff.class.getName();
		assertEquals(names(dao.findByProperty(Staff.class, "dept", it)), names(dao.findByProperty(name, "dept", it)));
		assertEquals(Arrays.asList("ann", "bob", "carl"),
				names(dao.findByPropertyWithOrderBy(name, "dept", sales, OrderBy.asc("name"))));
		PageList byClass = dao.findByPropertyByPage(Staff.class, "dept", sales, 2, 2);
		// Sales has three staff, so page 2 of size 2 holds one row.
		PageList byName = dao.findByPropertyByPage(name, "dept", sales, 2, 2);
		assertEquals(byClass.getTotalRecord(), byName.getTotalRecord());
		assertEquals(1, byName.getListSize());
		// Names descending are carl, bob and ann, so the second page of two holds ann.
		assertEquals(Arrays.asList("ann"),
				names(dao.findByPropertyByPageWithOrderBy(name, "dept", sales, 2, 2, OrderBy.desc("name")).getList()));
	}

	@Test
	public void hqlBindsParamsInOrderAndPages() {
		String hql = "from Staff s where s.age > ? and s.name <> ? order by s.age";
		Object[] params = { 26, "dora" };
		// Older than 26 and not dora leaves ann 30 and carl 40, sorted by age.
		assertEquals(Arrays.asList("ann", "carl"), names(dao.runHQL(hql, params)));
		// With one row per page there are two pages, and page 2 holds carl.
		PageList page = dao.runHQLByPage(hql, params, 2, 1);
		assertEquals(2, page.getTotalRecord());
		assertEquals(2, page.getTotalPage());
		assertEquals(Arrays.asList("carl"), names(page.getList()));
		// With no matches the scroll cursor has no last row, so the total is 0.
		assertEquals(0, dao.runHQLByPage(hql, new Object[] { 99, "x" }, 1, 5).getTotalRecord());
	}

	@Test
	public void uniqueResultOneAndNone() {
		// Exactly one eve exists, and a name with no match returns null.
		Staff eve = (Staff) dao.findWithCriteriaInUniqueResult(
				DetachedCriteria.forClass(Staff.class).add(Restrictions.eq("name", "eve")));
		assertEquals(Integer.valueOf(22), eve.getAge());
		assertNull(dao.findWithCriteriaInUniqueResult(
				DetachedCriteria.forClass(Staff.class).add(Restrictions.eq("name", "nobody"))));
	}

	@Test
	public void initializedPathsAreReadableAfterTheCall() {
		// The first row by name is ann, and her department is an uninitialized proxy once the
		// call's session has closed.
		Staff plain = (Staff) dao.findWithCriteria(byName()).get(0);
		try {
			plain.getDept().getName();
			fail("a lazy proxy outside its session must not load");
		} catch (LazyInitializationException expected) {
		}
		// This is the same first row, but the dept path was loaded inside the session.
		Staff ann = (Staff) dao.findWithCriteriaWithInitialized(byName(), new String[] { "dept" }).get(0);
		assertEquals("sales", ann.getDept().getName());

		// Descending by name puts eve first, and dept.staff loads her department and its staff,
		// dora and eve.
		PageList page = dao.findWithCriteriaWithInitializedByPage(
				DetachedCriteria.forClass(Staff.class).addOrder(Order.desc("name")), 1, 1, new String[] { "dept.staff" });
		assertEquals(5, page.getTotalRecord());
		Staff eve = (Staff) page.getList().get(0);
		assertEquals(2, eve.getDept().getStaff().size());
	}

	@Test
	public void initPathAliasesServeRestrictions() {
		DetachedCriteria dc = byName();
		// Creates the aliases dept and dept_staff, which the restrictions below refer to.
		dao.setDetachedCriteriaInitPaths(dc, new String[] { "dept", "dept.staff" });
		dc.add(Restrictions.eq("dept.name", "sales")).add(Restrictions.eq("dept_staff.name", "bob"));
		List staff = dao.findWithCriteria(dc);
		// Every sales member qualifies because bob is in sales.
		assertEquals(Arrays.asList("ann", "bob", "carl"), names(staff));
		assertEquals("sales", ((Staff) staff.get(0)).getDept().getName());
	}

	@Test
	public void filterCollectionInsideATransaction() {
		// The transaction keeps the session open so the lazy staff set can be filtered.
		TransactionTemplate transaction = new TransactionTemplate(
				(HibernateTransactionManager) context.getBean("transactionManager"));
		List filtered = (List) transaction.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Dept dept = (Dept) dao.findByPK(Dept.class, sales.getId());
				// this is the collection element, so sales staff over 26 are ann and carl.
				return dao.filterCollection(dept.getStaff(), "where this.age > 26 order by this.name");
			}
		});
		assertEquals(Arrays.asList("ann", "carl"), names(filtered));
	}

	@Test
	public void iteratorCountsAndCallback() {
		Iterator iter = dao.getIterator(Staff.class);
		int count = 0;
		while (iter.hasNext()) {
			assertTrue(iter.next() instanceof Staff);
			count++;
		}
		assertEquals(5, count);
		// The it department has dora and eve.
		assertEquals(2, dao.getRowCount(DetachedCriteria.forClass(Staff.class).add(Restrictions.eq("dept", it))));
		Object result = dao.execute(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				return session.createQuery("select max(s.age) from Staff s").uniqueResult();
			}
		});
		// carl is the oldest, at 40.
		assertEquals(Integer.valueOf(40), result);
	}

	@Test
	public void buildSearchWithEachOperator() {
		// Ages from 25 up to but not including 35 leave ann and bob, and only ann satisfies the
		// name condition.
		DetachedCriteria dc = HibernateUtils.buildSearch(byName(), new String[] { "age", "age", "name" },
				new String[] { ">=", "<", "LIKE" }, new Object[] { 25, 35, "a" });
		assertEquals(Arrays.asList("ann"), names(dao.findWithCriteria(dc)));
		// Over 22 and at most 30 leaves ann and bob.
		dc = HibernateUtils.buildSearch(byName(), new String[] { "age", "age" }, new String[] { ">", "<=" },
				new Object[] { 22, 30 });
		assertEquals(Arrays.asList("ann", "bob"), names(dao.findWithCriteria(dc)));
		dc = HibernateUtils.buildSearch(byName(), new String[] { "name" }, new String[] { "=" }, new Object[] { "eve" });
		assertEquals(Arrays.asList("eve"), names(dao.findWithCriteria(dc)));
		try {
			// The refusal's message must name the unknown operator.
			HibernateUtils.buildSearch(byName(), new String[] { "age" }, new String[] { "!=" }, new Object[] { 1 });
			fail("an unknown operator must be refused");
		} catch (RuntimeException expected) {
			assertTrue(expected.getMessage().contains("!="));
		}
		try {
			// Two names and two values with only one operator must be refused.
			HibernateUtils.buildSearch(byName(), new String[] { "age", "name" }, new String[] { "=" },
					new Object[] { 1, "x" });
			fail("arrays of unequal length must be refused");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void orderByCursorWalksTheChainOnce() {
		// next moves to a node before its fields are read and returns false past the end, which is
		// why BaseDAO walks a clone.
		OrderBy orderBy = OrderBy.asc("a");
		orderBy.addDesc("b");
		assertTrue(orderBy.next());
		assertEquals("a", orderBy.getPropertyName());
		assertTrue(orderBy.isAscending());
		assertTrue(orderBy.next());
		assertEquals("b", orderBy.getPropertyName());
		assertFalse(orderBy.isAscending());
		assertFalse(orderBy.next());
	}
}
