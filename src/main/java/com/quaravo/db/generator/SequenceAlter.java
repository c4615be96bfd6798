/*
 * Resets database sequences so they start above the largest key already stored. It reads the data
 * source settings from the Spring databaseContext.xml, then opens one JDBC connection. For each
 * Hibernate mapping XML in the changed directory, it takes the table, id column and generator
 * parameter, queries the current maximum id, then drops the sequence and recreates it to start one
 * higher. Path fields are built when the object is created. The namespace map must hold the
 * "spring" prefix before any XPath runs.
 */
package com.quaravo.db.generator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 修改hibernate mapping对应的数据库的sequence
 * 按表中主键的最大值重建sequence
 */
public class SequenceAlter {


	/**
	 * Paths are joined with File.separator, so the layout resolves on any file system.
	 */
	public String javaSourcePath = DAOBuilder.getSrcPath();

	/**
	 * Base for the Spring configuration path below.
	 */
	public String webContentPath = DAOBuilder.getWebContentPath();

	// 当前有效的包名路径
	public String orgName = getCurrentOrg(2);

	public String springDatabaseConfigueFilePath
					= webContentPath + File.separator + "WEB-INF" + File.separator + "spring" + File.separator + "databaseContext.xml";

	public String projectContextName = DAOBuilder.getProjectName();

	/**
	 * Field initializers run in declaration order, so javaSourcePath, orgName and
	 * projectContextName are already set here; moving this field above them would read null.
	 */
	public String voPath = javaSourcePath + File.separator + orgName.replace(".", File.separator) 
										+ File.separator + projectContextName + File.separator + "db" + File.separator + "changed";

	/**
	 * Maps the "spring" prefix used in every XPath here to the beans namespace. The constructor
	 * fills it after the field initializers have run.
	 */
	private Map stringNameSpaceMap = new HashMap(1);

	/**
	 * Id of the Spring bean whose properties supply the JDBC settings.
	 */
	private String dataSourceName = "mainDataSource";

	/**
	 * Joins the first pos segments of this class's fully qualified name; with pos 2 and
	 * com.quaravo.db.generator.SequenceAlter it gives "com.quaravo". If the name has fewer than
	 * pos segments, the array index fails.
	 */
	private String getCurrentOrg(int pos) {
		String[] strs = getClass().getName().split("\\.");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pos; i++) {
			sb.append(strs[i]);
			if (i != pos - 1) {
				sb.append(".");
			}
		}
		System.out.println("orgName : " + sb);
		return sb.toString();
	}

	public static void main(String[] args) throws DocumentException,
					IOException {
		SequenceAlter sa = new SequenceAlter();
		sa.process();
	}

	public SequenceAlter() {
		stringNameSpaceMap.put("spring",
						"http://www.springframework.org/schema/beans");
	}

	/**
	 * listFiles returns null when voPath is not a readable directory, which is reported as
	 * FileNotFoundException. Every file is parsed before doProcess connects, so a read exception
	 * stops the run before any sequence changes.
	 */
	public void process() throws DocumentException, IOException {
		// 找到需要处理的文件
		File[] mappingFiles = new File(voPath).listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.endsWith(".xml")) {
					return true;
				}
				return false;
			}
		});
		if (mappingFiles == null) {
			throw new FileNotFoundException(voPath);
		}

		// 读出xml
		List mappings = new ArrayList();
		Document dataContext = readNoDTDXML(new FileInputStream(springDatabaseConfigueFilePath));
		for (int i = 0; i < mappingFiles.length; i++) {
			Document doc = readHibernateXML(mappingFiles[i]);
			mappings.add(doc);
		}
		// 执行操作
		doProcess(dataContext, mappings);
	}
	
	/**
	 * Only SQLException and ClassNotFoundException are caught. Any other exception, such as a
	 * missing data source bean, propagates after the finally block has handled the connection.
	 */
	public void doProcess(Document dataContext,List mappings){
		Connection conn = null;
		// 取得链接
		try {
			// 取得DataSource
			XPath xpath = dataContext.createXPath("//spring:bean[@id='"
							+ dataSourceName + "']");
			xpath.setNamespaceURIs(stringNameSpaceMap);
			Node dataSourceBean = xpath.selectSingleNode(dataContext);
	
			// 取得driver
			String driverClassName = getValue(dataSourceBean, "driverClassName");
	
			// 取得username
			String username = getValue(dataSourceBean, "username");
	
			// 取得password
			String password = getValue(dataSourceBean, "password");
	
			// 取得url
			String url = getValue(dataSourceBean, "url");
	
			// 连接数据库
			Class.forName(driverClassName);
			conn = DriverManager.getConnection(url, username, password);
			System.out.println(url);
			System.out.println(username);
			// 执行操作
			for (Iterator iter = mappings.iterator(); iter.hasNext();) {
				Document mapping = (Document) iter.next();
				// 单个mapping处理出错时，程序不会终止
				try {
					doInConnection(conn, mapping);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}catch (SQLException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			// Commit and close have separate try blocks so a failed commit still lets close run.
			if(conn != null){
				try {
					// 提交
					conn.commit();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				try {
					// 关闭
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Tries a nested value element first, then falls back to a value attribute. For example,
	 * <property name="url" value="..."/> is found by the second XPath. If neither matches,
	 * valueNode stays null and getText fails.
	 */
	private String getValue(Node dataSourceBean, String name) {
		XPath xpath = dataSourceBean.createXPath("spring:property[@name='"
						+ name + "']/spring:value");
		xpath.setNamespaceURIs(stringNameSpaceMap);
		Node valueNode = xpath.selectSingleNode(dataSourceBean);
		if (valueNode == null) {
			xpath = dataSourceBean.createXPath("spring:property[@name='"
							+ name + "']/@value");
			xpath.setNamespaceURIs(stringNameSpaceMap);
			valueNode = xpath.selectSingleNode(dataSourceBean);
		}
		return valueNode.getText();
	}

	/**
	 * Reads only the first class element. The id column must come from a nested column element. If
	 * the table, the column or the generator parameter is missing, the mapping is skipped
	 * silently.
	 */
	private void doInConnection(Connection conn, Document mapping)
					throws SQLException {
		// 获得表名
		Node tableNode = mapping
						.selectSingleNode("/hibernate-mapping/class/@table");
		if (tableNode == null) {
			return;
		}
		String table = tableNode.getText();

		// 主键的column
		Node idColumnNode = mapping
						.selectSingleNode("/hibernate-mapping/class/id/column/@name");
		if (idColumnNode == null) {
			return;
		}
		String idColumn = idColumnNode.getText();

		// sequence名称
		Node sequenceNode = mapping
						.selectSingleNode("/hibernate-mapping/class/id/generator/param");
		if (sequenceNode == null) {
			return;
		}
		String sequence = sequenceNode.getText();
		
		// 查出当前表中的id最大值
		long start = 1;
		StringBuffer maxIdSql = new StringBuffer().append("select max(")
						.append(idColumn).append(") from ").append(table);
		// The finally block closes the statement on every path.
		Statement stmt = conn.createStatement();
		try {
			System.out.println("find sql:" + maxIdSql);
			ResultSet rs = stmt.executeQuery(maxIdSql.toString());
			while (rs.next()) {
				System.out.println("max:" + rs.getLong(1));
				start = rs.getLong(1) + 1;
			}

			// 删除并重建sequence
			StringBuffer dropSql = new StringBuffer();
			dropSql.append("DROP SEQUENCE ").append(sequence);

			StringBuffer createSql = new StringBuffer();
			createSql.append("CREATE SEQUENCE ").append(sequence)
							.append(" START WITH ").append(start);
			System.out.println("drop sql:" + dropSql);
			System.out.println("create sql:" + createSql);
			// The drop runs before the create. If the drop fails, for instance because the
			// sequence does not exist, executeBatch throws and doProcess logs it and continues
			// with the next mapping.
			stmt.addBatch(dropSql.toString());
			stmt.addBatch(createSql.toString());
			stmt.executeBatch();
		} finally {
			// 关闭
			stmt.close();
		}
	}

	/**
	 * Validation is off, and the handler only prints parse problems without rethrowing. Parse
	 * problems therefore throw only where SAXReader itself does. The file stream is closed
	 * whatever the outcome.
	 */
	public Document readHibernateXML(File xmlFile) throws DocumentException,
					IOException {
		SAXReader reader = new SAXReader();
		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		reader.setEntityResolver(new HibernateDTDEntityResolver());

		reader.setErrorHandler(new ErrorHandler() {
			@Override
			public void error(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			@Override
			public void fatalError(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			@Override
			public void warning(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}
		});
		FileInputStream fis = new FileInputStream(xmlFile);
		try {
			return reader.read(fis);
		} finally {
			fis.close();
		}
	}

	/**
	 * Takes ownership of the caller's stream and closes it in the finally block.
	 */
	public Document readNoDTDXML(InputStream xmlInputStream)
					throws DocumentException, IOException {
		SAXReader reader = new SAXReader();
		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		// 不加载外部DTD和实体
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId)
							throws SAXException, IOException {
				// Supplies empty content for every external DTD or entity, so none is loaded from
				// outside the document.
				return new InputSource(new StringReader(""));
			}
		});

		reader.setErrorHandler(new ErrorHandler() {
			@Override
			public void error(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			@Override
			public void fatalError(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			@Override
			public void warning(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}
		});
		try {
			return reader.read(xmlInputStream);
		} finally {
			xmlInputStream.close();
		}
	}
}
