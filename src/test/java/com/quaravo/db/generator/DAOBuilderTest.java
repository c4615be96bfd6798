/*
 * Runs DAOBuilder end to end. Each test copies the example/ tree into a fresh temporary folder and
 * points DAOBuilder's static props at that copy's src and WebContent. It then runs one builder
 * method and checks the output with substring searches and XPath queries over the generated XML.
 * Because props is static, copyExample must run before a builder is used, or the builder would
 * read paths left by an earlier test.
 */
package com.quaravo.db.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.dom4j.Document;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DAOBuilder on a copy of example/ and reads what it generated.
 */
public class DAOBuilderTest {
	/**
	 * Gives each test its own empty directory and deletes it afterwards, so generated files never
	 * land in example/ itself.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Copies example/, resolved against the working directory, into the temporary root and returns
	 * that root.
	 */
	private File copyExample() throws IOException {
		final Path from = Paths.get("example");
		final Path to = folder.getRoot().toPath();
		// Files.walk yields each directory before its contents, so every parent exists before a
		// file is copied into it.
		try (Stream<Path> paths = Files.walk(from)) {
			for (Iterator iter = paths.iterator(); iter.hasNext();) {
				Path path = (Path) iter.next();
				// Maps example/src/A.java to <root>/src/A.java; the walk's first path, example
				// itself, relativizes to an empty path, resolves to the root, and
				// createDirectories accepts a directory that already exists.
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					// Plain copy throws if the target exists, which cannot happen in the fresh
					// folder.
					Files.copy(path, target);
				}
			}
		}
		// Shared static state: every DAOBuilder created after this line works on the copy.
		DAOBuilder.props.setProperty("project.src.path", new File(to.toFile(), "src").getPath());
		DAOBuilder.props.setProperty("project.web.content.path", new File(to.toFile(), "WebContent").getPath());
		return to.toFile();
	}

	/**
	 * Reads the whole file as UTF-8; a missing file throws instead of returning an empty string.
	 */
	private static String read(File root, String path) throws IOException {
		return new String(Files.readAllBytes(new File(root, path).toPath()), StandardCharsets.UTF_8);
	}

	private static List ids(File root, String path, String xpath) throws Exception {
		Document doc = new SAXReader().read(new File(root, path));
		List ids = new ArrayList();
		for (Iterator iter = doc.selectNodes(xpath).iterator(); iter.hasNext();) {
			ids.add(((Node) iter.next()).getText());
		}
		return ids;
	}

	@Test
	public void changeGeneratesTheDaoLayerThatCompiles() throws Exception {
		File root = copyExample();
		// Everything checked below is produced by this single call.
		new DAOBuilder().change();
		String erp = "src/com/quaravo/erp/";

		String dao = read(root, erp + "db/dao/UserDAO.java");
		assertTrue(dao.contains("public interface UserDAO extends IBaseDAO {"));
		assertTrue(dao.contains("public static final String USER_NAME = \"userName\";"));
		assertTrue(dao.contains("User findById(java.lang.Long id) ;"));
		assertTrue(dao.contains("List findByProperty(String propertyName, Object value) ;"));
		// The generated interface must not contain a getFromApplicationContext method.
		assertFalse(dao.contains("getFromApplicationContext"));
		String impl = read(root, erp + "db/dao/UserDAOImpl.java");
		assertTrue(impl.contains("public class UserDAOImpl extends BaseDAO implements UserDAO {"));
		assertTrue(impl.contains("LogFactory.getLog(UserDAOImpl.class);"));
		String handler = read(root, erp + "db/handler/DaoHandler.java");
		assertTrue(handler.contains("private ICommonDAO commonDAO;"));
		assertTrue(handler.contains("private RoleDAO roleDAO;"));
		assertTrue(handler.contains("private UserDAO userDAO;"));
		assertTrue(read(root, erp + "service/UserService.java")
				.contains("public interface UserService extends IService<User,java.lang.Long> {"));
		assertTrue(read(root, erp + "service/RoleServiceImpl.java")
				.contains("public class RoleServiceImpl implements RoleService {"));

		// local-name() matches bean elements whatever namespace the Spring file declares, where a
		// plain bean step would only match un-namespaced elements.
		String beans = "//*[local-name()='bean']";
		// An exact list, so both the set of beans with this parent and their order in the file are
		// fixed.
		assertEquals("[roleService, userService]",
				ids(root, "WebContent/WEB-INF/spring/serviceContext.xml", beans + "[@parent='baseTransactionProxy']/@id")
						.toString());
		String database = "WebContent/WEB-INF/spring/databaseContext.xml";
		// containsAll allows the context to hold other beans beyond these four.
		assertTrue(ids(root, database, beans + "/@id")
				.containsAll(java.util.Arrays.asList("commonDAO", "daoHandler", "roleDAO", "userDAO")));
		// Only userDAO may have both a child named queryCacheRegion and a child named
		// cacheQueries.
		assertEquals("[userDAO]", ids(root, database,
				beans + "[*[@name='queryCacheRegion']][*[@name='cacheQueries']]/@id").toString());

		String user = read(root, erp + "db/vo/User.hbm.xml");
		assertTrue(user.contains("<generator class=\"sequence\">"));
		assertTrue(user.contains("<param name=\"sequence\">SEQ_APP_USER</param>"));
		assertTrue(user.contains("lazy=\"proxy\""));
		assertFalse(user.contains("fetch="));
		String role = read(root, erp + "db/vo/Role.hbm.xml");
		assertTrue(role.contains("<bag name=\"users\""));
		assertFalse(role.contains("<set"));
		assertTrue(role.contains("<cache usage=\"read-write\"/>"));
		String changed = read(root, erp + "db/changed/User.hbm.xml");
		assertTrue(changed.contains("table=\"T_USER\""));
		assertTrue(changed.contains("<column name=\"LOGIN_NAME\""));
		String pdm = read(root, erp + "db/changed/erp.pdm");
		assertTrue(pdm.contains("<a:Code>T_USER</a:Code>"));
		assertTrue(pdm.contains("<a:Code>LOGIN_NAME</a:Code>"));
		String roleJava = read(root, erp + "db/vo/Role.java");
		assertTrue(roleJava.contains("private List users = new ArrayList(0);"));
		assertTrue(read(root, erp + "db/vo/User.java").contains("private Date created;"));

		// Compiles every .java file under the copied src, generated and hand-written alike, to
		// prove the generated layer builds.
		List sources;
		try (Stream<Path> paths = Files.walk(new File(root, "src").toPath())) {
			sources = paths.map(Path::toString).filter(p -> p.endsWith(".java")).collect(Collectors.toList());
		}
		File classes = folder.newFolder("classes");
		List arguments = new ArrayList();
		arguments.add("-nowarn");
		arguments.add("-d");
		arguments.add(classes.getPath());
		arguments.add("-classpath");
		// The test's own classpath supplies the libraries that the generated sources import.
		arguments.add(System.getProperty("java.class.path"));
		arguments.addAll(sources);
		// getSystemJavaCompiler needs a JDK, and the null streams send output to the standard
		// streams; the call returns 0 only when compilation succeeds.
		int result = ToolProvider.getSystemJavaCompiler().run(null, null, null,
				(String[]) arguments.toArray(new String[0]));
		assertEquals(0, result);
		// A UserServiceImpl class file shows that the generated service was among the compiled
		// sources.
		assertTrue(new File(classes, "com/quaravo/erp/service/UserServiceImpl.class").isFile());
	}

	@Test
	public void collectionsMappedAsMapsBecomeMapsInTheVo() throws Exception {
		File root = copyExample();
		File vo = new File(root, "src/com/quaravo/erp/db/vo");
		// Adds a Group VO with three Set fields, a getter for userMap only and a setter for
		// userI18 only, so each kind of accessor is checked once.
		Files.write(new File(vo, "Group.java").toPath(), ("package com.quaravo.erp.db.vo;\n"
				+ "import java.util.HashSet;\nimport java.util.Set;\n"
				+ "public class Group implements java.io.Serializable {\n"
				+ "	private Long groupId;\n"
				+ "	private Set userMap = new HashSet(0);\n"
				+ "	private Set userI18 = new HashSet(0);\n"
				+ "	private Set i18Names = new HashSet(0);\n"
				+ "	public Set getUserMap() {\n		return this.userMap;\n	}\n"
				+ "	public void setUserI18(Set userI18) {\n		this.userI18 = userI18;\n	}\n"
				+ "}\n").getBytes(StandardCharsets.UTF_8));
		// One <set> template; %s takes the collection name, and all three share the GROUP_ID key.
		String set = "<set name=\"%s\"><key><column name=\"GROUP_ID\"/></key><element type=\"string\" column=\"V\"/></set>";
		Files.write(new File(vo, "Group.hbm.xml").toPath(), ("<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\" "
				+ "\"http://www.hibernate.org/dtd/hibernate-mapping-3.0.dtd\"><hibernate-mapping>"
				+ "<class name=\"com.quaravo.erp.db.vo.Group\" table=\"APP_GROUP\">"
				+ "<id name=\"groupId\" type=\"java.lang.Long\"><column name=\"GROUP_ID\"/></id>"
				+ String.format(set, "userMap") + String.format(set, "userI18") + String.format(set, "i18Names")
				+ "</class></hibernate-mapping>").getBytes(StandardCharsets.UTF_8));
		new DAOBuilder().change();

		String mapping = read(root, "src/com/quaravo/erp/db/vo/Group.hbm.xml");
		String group = read(root, "src/com/quaravo/erp/db/vo/Group.java");
		String[] names = { "userMap", "userI18", "i18Names" };
		// For each of the three names, the mapping must now hold a <map> and the VO a
		// HashMap-backed Map field; the text is passed as the failure message.
		for (int i = 0; i < names.length; i++) {
			assertTrue(mapping, mapping.contains("<map name=\"" + names[i] + "\""));
			assertTrue(group, group.contains("private Map " + names[i] + " = new HashMap(0);"));
		}
		// The existing accessors must switch their types from Set to Map as well.
		assertTrue(group, group.contains("public Map getUserMap() {"));
		assertTrue(group, group.contains("public void setUserI18(Map userI18) {"));
	}

	@Test
	public void withoutTheDaoFolderChangeGeneratesNothing() throws Exception {
		File root = copyExample();
		File daoFolder = new File(root, "src/com/quaravo/erp/db/dao");
		// File.delete only removes an empty directory, so the placeholder goes first and the
		// assert then confirms the folder is gone.
		new File(daoFolder, ".gitkeep").delete();
		assertTrue(daoFolder.delete());
		// Snapshot taken before change(), so the final assert proves the VO was left untouched.
		String user = read(root, "src/com/quaravo/erp/db/vo/User.java");
		new DAOBuilder().change();
		assertFalse(new File(root, "src/com/quaravo/erp/db/handler/DaoHandler.java").exists());
		assertFalse(new File(root, "src/com/quaravo/erp/service").exists());
		assertEquals(user, read(root, "src/com/quaravo/erp/db/vo/User.java"));
	}

	@Test
	public void displayAllColumnTypeAndTestSpeedPrintWhatTheyRead() throws Exception {
		copyExample();
		DAOBuilder builder = new DAOBuilder();
		// System.out is redirected to capture what both methods print, and the finally block
		// restores it even when a call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			builder.displayAllColumnType();
			builder.testSpeed();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text, text.contains("java.sql.Timestamp"));
		assertTrue(text, text.contains("java.lang.String"));
		assertTrue(text, text.contains("beans"));
		// Requires a line holding nothing but 3.
		assertTrue(text, text.contains("\n3\n"));
	}
}
