/*
 * Generates a Hibernate and Spring data-access layer from an existing project. Settings come from
 * prtproject.properties on the classpath, and every source and config path is derived from them.
 * Each *DAO.java in the vo directory becomes a DAO interface and a BaseDAO-based implementation in
 * the dao package. The constructor must run first: it clears the changed directory, loads the .pdm
 * model and parses every mapping XML into mappingFiles2Document. change() then generates the DAOs,
 * reads ehcache.xml, rewrites the VO sources, writes DaoHandler and the per-VO services, updates
 * both Spring files and rewrites the mappings. Later steps rely on fields filled by earlier ones,
 * such as IdMap, oldFileList and the cache lists, so the order is fixed.
 */
package com.quaravo.db.generator;

import com.quaravo.constants.SystemConstants;
import com.quaravo.db.dao.BaseDAO;
import com.quaravo.db.dao.CommonDAO;
import com.quaravo.db.dao.ICommonDAO;
import com.quaravo.db.dao.OrderBy;
import com.quaravo.db.dao.PageList;
import com.quaravo.db.dao.TransactionalCallBack;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.XPath;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 
 * 用来自动生成数据库访问层对象，即DAO层,需要配置文件prtproject.properties
 *
 */
public class DAOBuilder implements DAOBuilderInterface {
	/**
	 * Every path below is joined with File.separator, so the same layout resolves on any file
	 * system.
	 */
	public String javaSourcePath = getSrcPath();
	/**
	 * getCurrentOrg(2) keeps the first two dot-separated segments of the runtime class name, so
	 * for this class the org name is "com.quaravo" and every package and path below starts from
	 * it.
	 */
	public String orgName = getCurrentOrg(2);
	/**
	 * Read from project.name; trimToEmpty turns a missing key into "", which leaves an empty
	 * segment in every path and package built from this value.
	 */
	public String projectContextName = getProjectName();
	/**
	 * The model file is looked up directly under javaSourcePath; for example, project "shop" gives
	 * "shop.pdm".
	 */
	public String pdmFileName = projectContextName+".pdm";
	public String webContentPath = getWebContentPath();
	/**
	 * Dots in the org name become separators so the package maps onto a directory, for example
	 * "a.b" becomes "a/b".
	 */
	public String orgDAOPath = this.javaSourcePath+File.separator+this.orgName.replace(".", File.separator)+File.separator+this.projectContextName+File.separator+"db"+File.separator+"vo";
	/**
	 * Output directory for the dictionary-renamed mapping copies and the renamed PDM; the
	 * constructor removes its files before a new run writes there.
	 */
	public String changedPath = this.javaSourcePath+File.separator+this.orgName.replace(".", File.separator)+File.separator+this.projectContextName+File.separator+"db"+File.separator+"changed";
	/**
	 * getDictionary reads <voName>.txt from this subdirectory of changedPath.
	 */
	public String dictionaryPath = this.changedPath+File.separator+"dictionary";
	/**
	 * Target of the generated DAO interfaces and Impl classes; change() deletes its entries before
	 * regenerating, so files placed here by hand do not survive a run.
	 */
	public String tarDAOPath = this.javaSourcePath+File.separator+this.orgName.replace(".", File.separator)+File.separator+this.projectContextName+File.separator+"db"+File.separator+"dao";
	/**
	 * Overwritten on each run by buildDaoHandlerClass; its directory must already exist.
	 */
	public String daoHandlerJavaFilePath = this.javaSourcePath+File.separator+this.orgName.replace(".", File.separator)+File.separator+this.projectContextName+File.separator+"db"+File.separator+"handler"+File.separator+"DaoHandler.java";
	/**
	 * With org "com.quaravo" and project "shop" this is "com.quaravo.shop.db.dao"; the vo package
	 * below holds the source DAOs, the VO classes and the mapping files.
	 */
	public String tarPackage = this.orgName+"."+this.projectContextName+".db.dao";
	public String orgPackage = this.orgName+"."+this.projectContextName+".db.vo";
	/**
	 * Package of the generated <Vo>Service interfaces and <Vo>ServiceImpl classes; its directory
	 * is created on demand by getPathFromJavaFullName.
	 */
	public String subServicePackage = this.orgName+"."+this.projectContextName+".service";  
	/**
	 * Holds IService, which each generated service interface extends; unlike the sub-service
	 * package, it does not include the project name.
	 */
	public String servicePackage = this.orgName+".service";  
	public String daoHandlerPackage = this.orgName+"."+this.projectContextName+".db.handler";  
	/**
	 * Written into the generated sources as an import and into databaseContext.xml as the class of
	 * the daoHandler bean.
	 */
	public String daoHandlerClass = this.daoHandlerPackage +  ".DaoHandler";
	public String serviceInterface = this.servicePackage + ".IService";
	/**
	 * buildXmlConfig rewrites the DAO beans in this file, while the service file below receives
	 * one bean per VO from buildSubServiceClass.
	 */
	public String springDatabaseConfigueFilePath = this.webContentPath+File.separator+"WEB-INF"+File.separator+"spring"+File.separator+"databaseContext.xml";
	public String springServiceConfigueFilePath = this.webContentPath+File.separator+"WEB-INF"+File.separator+"spring"+File.separator+"serviceContext.xml";
	/**
	 * getCacheClass reads cache names from here to decide which classes, collections and DAOs get
	 * caching.
	 */
	public String ehcacheConfigueFilePath = this.javaSourcePath+File.separator+"ehcache.xml";
	/**
	 * Turned on by the constructor only when hibernate.rowid.support is "true";
	 * modifyHibernateMapping then puts rowId as the rowid attribute on each mapped class that is
	 * not a PDM view.
	 */
	private boolean rowIdSupport = false;
	private String rowId;
	/**
	 * Maps a VO simple name to the key type text captured from its DAO's findById line. buildImpl
	 * fills it during the changeDAO loop, and the service source generators read it, so DAOs must
	 * be generated before services.
	 */
	public Map IdMap = new HashMap();
	/**
	 * Cache for getDictionary keyed by VO name; a VO without a dictionary file is cached with an
	 * empty map, so its file is tried once.
	 */
	public Map dictionaryMap = new HashMap(0);
	/**
	 * Source DAO files handled by changeDAO, in processing order; buildSubServiceClass derives one
	 * service from each entry.
	 */
	private List oldFileList = new ArrayList();
	/**
	 * Mapping XML files in the vo directory, listed once by the constructor;
	 * modifyHibernateMapping handles them in this array order.
	 */
	private File[] mappingFiles;
	/**
	 * Maps each mapping file to its parsed document, filled once in the constructor;
	 * modifyHibernateMapping edits these documents in place and writes them back.
	 */
	private Map mappingFiles2Document = new HashMap(1);
	/**
	 * Plain VO sources in the vo directory, which rebuildVOClass rewrites in place.
	 */
	private File[] voClassFiles;
	/**
	 * pdm serves only lookups of tables, views and column sequences; pdmChanged receives the
	 * dictionary renames and is written to changedPath.
	 */
	private Document pdm = null;
	private Document pdmChanged = null;
	/**
	 * Cache names from ehcache.xml that are not query caches: a class name enables a class-level
	 * cache element, and "<class>.<collection>" enables one on that collection.
	 */
	private List cacheClassList = new ArrayList();
	/**
	 * DAO simple names such as "UserDAO" whose VO has a "QueryCache." region in ehcache.xml;
	 * buildXmlConfig turns on query caching for these DAO beans.
	 */
	private Set queryCacheDAO = new HashSet();
	/**
	 * Binds the prefix "spring" to the Spring beans namespace, so XPath expressions such as
	 * "spring:bean" match bean elements in that namespace.
	 */
	private Map stringNameSpaceMap = new  HashMap();
	/**
	 * Splits the class name on dots and joins the first pos segments with dots;
	 * "com.quaravo.db.generator.DAOBuilder" with pos 2 gives "com.quaravo".
	 */
	private String getCurrentOrg(int pos) {
		String[] strs = this.getClass().getName().split("\\.");
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i<pos; i++){
			sb.append(strs[i]);
			// The dot goes only between segments, so no trailing dot follows the last one.
			if(i!=pos-1)sb.append(".");
		}
		System.out.println("orgName : " + sb);
		return sb.toString();
	}
	/*
	 *  初始化运行环境 读取配置文件
	 */
	public static Properties props = new Properties();
	static{
		// Runs at class initialization, before any instance field initializer calls getSrcPath or
		// getProjectName, so the paths above see the loaded values.
		try {
			props.load(DAOBuilder.class.getClassLoader().getResourceAsStream("prtproject.properties"));
		} catch (IOException e){
			// An IOException only prints its trace; the properties stay empty and each getter then
			// returns "".
			e.printStackTrace();
		}
	}

	/**
	 * These getters trim the raw value and return "" for a missing key instead of null.
	 */
	public static String getProjectName() {
		return StringUtils.trimToEmpty(props.getProperty("project.name"));
	}
	public static String getSrcPath() {
		return StringUtils.trimToEmpty(props.getProperty("project.src.path"));
		
	}	public static String getWebContentPath() {
		return StringUtils.trimToEmpty(props.getProperty("project.web.content.path"));
	}
	
	/**
	 * The steps run in a fixed order: clear the changed directory, parse and copy the PDM, then
	 * list and parse the mapping files. change() relies on pdm, pdmChanged, mappingFiles,
	 * voClassFiles and mappingFiles2Document being ready.
	 */
	public DAOBuilder() throws DocumentException, IOException {
		// Only the text "true" after trimming enables rowid support; any other value, or a missing
		// key, leaves it off.
		if( "true".equals(StringUtils.trim(props.getProperty("hibernate.rowid.support")))) {
			System.out.println("enable rowid support");
			rowIdSupport = true;
			// Falls back to the column name "rowid" when hibernate.rowid is absent; a present but
			// blank value becomes "".
			this.rowId = props.getProperty("hibernate.rowid")!=null?StringUtils.trimToEmpty(props.getProperty("hibernate.rowid")):"rowid";
		}
		this.stringNameSpaceMap.put("spring", "http://www.springframework.org/schema/beans");
		File changedPackage = new File(this.changedPath);
		System.out.println(System.getProperties());
		// Removes the previous output of the changed directory; a non-empty subdirectory such as
		// dictionary stays, because File.delete fails on it.
		File[] files = changedPackage.listFiles();
		for(int i = 0 ; i < files.length; i++) {
			files[i].delete();
		}
		// The PDM is read from javaSourcePath/<project>.pdm through readNoDTDXML, which closes the
		// stream itself.
		InputStream is = new FileInputStream(new File(this.javaSourcePath+File.separator+this.pdmFileName));
		pdm = readNoDTDXML(is);
		// The clone lets modifyHibernateMapping rename tables and columns in pdmChanged while it
		// selects against the unchanged pdm.
		this.pdmChanged = (Document) pdm.clone();
		is.close();
		File orgPath = new File(this.orgDAOPath);
		// Only names ending in ".xml" count as mapping files.
		this.mappingFiles = orgPath.listFiles(new FilenameFilter(){
			public boolean accept(File dir, String name) {
				if(name.endsWith(".xml"))return true;
				return false;
			}});
		
		// A file counts as a VO class when its name ends in ".java" but not "DAO.java"; for
		// example, "User.java" qualifies and "UserDAO.java" does not.
		this.voClassFiles = orgPath.listFiles(new FilenameFilter(){
			public boolean accept(File dir, String name) {
				if(name.endsWith(".xml"))return false;
				if(name.endsWith("DAO.java"))return false;
				if(name.endsWith(".java"))return true;
				return false;
			}});
		// Each mapping file is parsed once here, and modifyHibernateMapping later works on these
		// same Document objects instead of reading the files again.
		for(int i = 0 ; i < mappingFiles.length; i++) {
			Document doc = this.readHibernateXML(this.mappingFiles[i]);
			this.mappingFiles2Document.put(this.mappingFiles[i], doc);
		}
	}
	
	/**
	 * Construction does the reads and the clean-up, and change() does the whole generation.
	 */
	public static void main(String[] args) throws IOException, DocumentException {
		DAOBuilder d = new DAOBuilder();
		d.change();
	}

	/**
	 * Regenerates the DAO layer from scratch; nothing is merged with earlier output in the dao
	 * directory.
	 */
	public void change() throws IOException, DocumentException {
		File orgPath = new File(this.orgDAOPath);
		File tarPath = new File(this.tarDAOPath);
		// A missing vo or dao directory ends the run silently, before the dao directory is
		// cleared.
		if(!orgPath.isDirectory() || !tarPath.isDirectory()) {
			return;
		}
		//先删除目标路径下已有的DAO文件
		File[] daoFiles = tarPath.listFiles();
		for(int i = 0; i<daoFiles.length;i++) {
			daoFiles[i].delete();
		}
		File[] files = orgPath.listFiles();

		for(int i = 0 ; i<files.length;i++) {
			// Only regular files whose name ends in "DAO.java" become DAOs; the mapping XML and
			// the plain VO sources in the same directory are handled by later steps.
			if(files[i].getName().endsWith("DAO.java")&&files[i].isFile()){
				this.changeDAO(files[i]);
			}
			
		}
		// getCacheClass must run before buildXmlConfig and modifyHibernateMapping, which read
		// queryCacheDAO and cacheClassList. The DAO loop must finish first, because services need
		// IdMap and the handler and Spring config list the generated dao directory.
		this.getCacheClass();
		this.rebuildVOClass();
		this.buildDaoHandlerClass();
		this.buildSubServiceClass();
		this.buildXmlConfig();
		this.modifyHibernateMapping();
	}

	
	/*
	 * 如果需要对某些字符进行转义，则返回转义后的结果
	 * 目前已经支持 .,\,{},?,*,()
	 */
	private String escape(String src,char escape) {
		String escapeStrings = "\\.{}?*()";
		if(escapeStrings.indexOf(escape) == -1)return src;
		return src.replaceAll("\\"+escape, "\\\\"+escape);
	}
	/**
	 * Reads ehcache.xml. A cache named "QueryCache.x.y.User" adds "UserDAO" to queryCacheDAO (last
	 * segment plus "DAO"), and any other cache name goes to cacheClassList unchanged.
	 */
	private void getCacheClass() throws FileNotFoundException, DocumentException, IOException {
		Document doc = this.readNoDTDXML(new FileInputStream(this.ehcacheConfigueFilePath));
		List l = doc.selectNodes("//cache");
		Iterator iter = l.iterator();
		while(iter.hasNext()) {
			Element element = (Element)iter.next();
			String name = element.attributeValue("name");
			if(name.startsWith("QueryCache.")) {
				this.queryCacheDAO.add(name.substring(name.lastIndexOf(".")+1)+"DAO");
				continue;
			}
			this.cacheClassList.add(element.attributeValue("name"));
		}
	}
	
	
	/* 
	 * 读取dictionary目录下vo对应的名称对照文件，结果按vo名缓存
	 * @see com.quaravo.db.generator.DAOBuilderInterface#getDictionary(java.lang.String)
	 */
	public Map getDictionary(String voName) {
		if(dictionaryMap.get(voName) != null)return (Map) dictionaryMap.get(voName);
		// Each match takes two whitespace-separated tokens as the original name and its
		// replacement. Because find() loops, the line "USR_T USER_TABLE NM NAME" yields two pairs,
		// and an odd trailing token is ignored.
		Pattern p = Pattern.compile("\\s*(\\S+)\\s+(\\S+)\\s*");
		Map map = new HashMap(0);
		LineNumberReader ln = null;
		try {
			ln = new LineNumberReader(new FileReader(this.dictionaryPath+File.separator+voName+".txt"));
		} catch (IOException e1) {
			dictionaryMap.put(voName, new HashMap(0));
			if(ln != null)try {
				ln.close();
			} catch (IOException e) {} //ignore
			return map;
		}
		try {
			String read = null;
			while((read = ln.readLine()) != null) {
				Matcher m = p.matcher(read);
				while(m.find()) {
					String key = m.group(1);
					String value = m.group(2);
					// A later pair with the same key replaces the earlier one.
					map.put(key,value);
				}
			}
			dictionaryMap.put(voName, map);
		} catch (IOException e) {
			// On a read error, the cache gets an empty map while this call still returns the pairs
			// read before the failure.
			dictionaryMap.put(voName, new HashMap(0));
		}finally {
			if(ln != null)try {
				ln.close();
			} catch (IOException e) {} //ignore
		}
		return map;
	}
	/*
	 * 根据java类的全名在给定显示路径下创建文件
	 */
	private File getPathFromJavaFullName(String fullName) throws IOException {
		File sourcePath = new File(this.javaSourcePath);
		StringTokenizer st = new StringTokenizer(fullName,".");
		File parent = sourcePath;
		while(st.hasMoreTokens()) {
			String str = st.nextToken();
			System.out.println(str);
			File temp = null;
			if(st.hasMoreTokens()) {
				temp = new File(parent,str);
				if(!temp.exists()) {
					// mkdir is enough because the parent levels were created on earlier
					// iterations.
					temp.mkdir();
				}
			}else {
				if(Character.isUpperCase(str.charAt(0))) {
					temp = new File(parent,str+".java");
					if(!temp.exists()) {
						temp.createNewFile();
					}
				} else {
					temp = new File(parent,str);
					if(!temp.exists()) {
						temp.mkdir();
					}
				}
			}
			parent = temp;
		}
		System.out.println("path:"+parent);
		return parent;
	}
	/*
	 * 将set转换为list,将HashSet转换为ArrayList
	 */
	public void rebuildVOClass() throws IOException {
		for(int i = 0; i<this.voClassFiles.length;i++) {
			System.out.println("file name:"+this.voClassFiles[i].getName());
			LineNumberReader ln = new LineNumberReader(new FileReader(this.voClassFiles[i]));
			String read = null;
			StringBuffer code = new StringBuffer();
			while((read = ln.readLine()) != null) {
				
				// The Set import becomes a wildcard, so the List, ArrayList, HashMap and Map types
				// introduced by the later rewrites resolve without further imports.
				Pattern p = Pattern.compile("java\\.util\\.Set");
				Matcher m = p.matcher(read);
				read = m.replaceAll("java.util.*");
				
				// The HashSet import turns into a java.util.List import; the previous step left it
				// alone because "java.util.HashSet" does not contain "java.util.Set".
				Pattern p1 = Pattern.compile("java\\.util\\.HashSet");
				Matcher m1 = p1.matcher(read);
				read = m1.replaceAll("java.util.List");
				
				// Field, parameter, return-type and opening-parenthesis forms of "Set " are each
				// rewritten to "List "; for example, "public Set getItems()" becomes "public List
				// getItems()".
				Pattern p2 = Pattern.compile("private\\s+Set\\s+");
				Matcher m2 = p2.matcher(read);
				read = m2.replaceAll("private List ");
				
				Pattern p3 = Pattern.compile("new\\s+HashSet");
				Matcher m3 = p3.matcher(read);
				// An I18 line or a field whose name ends in Map gets a HashMap and every other line
				// an ArrayList, matching the map or bag element chosen in modifyHibernateMapping.
				if(read.toUpperCase().indexOf("I18") != -1 || Pattern.compile("Map\\s*=").matcher(read).find())read = m3.replaceAll("new HashMap");
				else read = m3.replaceAll("new ArrayList");
				
				Pattern p4 = Pattern.compile(",\\s*Set\\s+");
				Matcher m4 = p4.matcher(read);
				read = m4.replaceAll(", List ");
				
				Pattern p6 = Pattern.compile("public\\s+Set\\s+");
				Matcher m6 = p6.matcher(read);
				read = m6.replaceAll("public List ");
				
				Pattern p7 = Pattern.compile("\\(\\s*Set\\s+");
				Matcher m7 = p7.matcher(read);
				read = m7.replaceAll("(List ");
				
				// The lookahead matches an empty string, so this catches any "Set" followed by
				// whitespace that the specific patterns left, wherever it stands in the line.
				Pattern p5 = Pattern.compile("(?=\\s*)Set\\s+");
				Matcher m5 = p5.matcher(read);
				read = m5.replaceAll("List ");
				
				//替换国际化
				Pattern pSp = Pattern.compile("List\\s+(?=\\w*(?i:I18)|\\w*Map\\b)");
				Matcher mSp = pSp.matcher(read);
				// Prints the changed line only as a trace; the assignment below applies the
				// change.
				if(mSp.find())System.out.println(mSp.replaceAll("Map "));
				
				read = mSp.replaceAll("Map ");
				
				//替换时间类型
				Pattern p8 = Pattern.compile("java\\.sql\\.Timestamp");
				Matcher m8 = p8.matcher(read);
				read = m8.replaceAll("java.util.Date");

				Pattern p9 = Pattern.compile("java\\.sql\\.Date");
				Matcher m9 = p9.matcher(read);
				read = m9.replaceAll("java.util.Date");

				
				// The boundary lookaheads limit the match to the whole word, so "Timestamp
				// created" becomes "Date created" but "TimestampUtil" stays.
				Pattern p10 = Pattern.compile("(?=\\b)Timestamp(?=\\b)");
				Matcher m10 = p10.matcher(read);
				read = m10.replaceAll("Date");
				code.append(read);
				// Lines are joined again with the platform line separator, so the rewritten file
				// can change its line endings.
				code.append(System.getProperty("line.separator"));
			}
			ln.close();
			// The whole source is held in memory before the file is opened for writing, since
			// FileWriter truncates the file it opens.
			BufferedWriter bw = new BufferedWriter(new FileWriter(this.voClassFiles[i]),8192);
			bw.write(code.toString());
			bw.flush();
			bw.close();
			
			
		}
	}
	
	/*
	 * 为每个vo生成service接口和实现类java文件，serviceContext.xml中没有对应的bean定义时添加，并重写xml文件
	 */
	private void buildSubServiceClass() throws IOException, DocumentException {
		long begin = System.currentTimeMillis();
		File serviceSpringFile = new File(this.springServiceConfigueFilePath);
		Document document = this.readNoDTDXML(new FileInputStream(serviceSpringFile));
		System.out.println(" read springServiceConfigueFile ms cost:"+(System.currentTimeMillis()-begin));
		Element root = document.getRootElement();
		File subPackage = this.getPathFromJavaFullName(this.subServicePackage);
		File[] oldServiceFile = subPackage.listFiles();
		if(oldServiceFile != null) {
			for(int i = 0 ; i < oldServiceFile.length ; i++) {
				// Only plain files are deleted, so subdirectories of the service package survive,
				// while hand-written files directly in it do not.
				if(oldServiceFile[i].isFile())oldServiceFile[i].delete();
			}
		}
		Iterator iter = this.oldFileList.iterator();
		while(iter.hasNext()) {
			File orgFile = (File) iter.next();
			// "UserDAO.java" gives the VO "User" and the service bean id "userService".
			String voName = orgFile.getName().substring(0,orgFile.getName().indexOf("DAO.java"));
			String serviceId = swapFirstChar(voName)+"Service";
			this.buildSubServiceCode(voName,subPackage);
			
			// The query searches the whole document with the namespace prefix, so an existing bean
			// with the same id anywhere in the file prevents a duplicate.
			XPath  xpath = document.createXPath("//spring:bean[@id='"+serviceId + "']");
			xpath.setNamespaceURIs(this.stringNameSpaceMap);
			List nodes = xpath.selectNodes(root);
			if(nodes.isEmpty()){
				// The new bean inherits from baseTransactionProxy and wraps an inner
				// <Vo>ServiceImpl bean, whose daoHandler property references the daoHandler bean
				// that addDaoHandlerXml adds to databaseContext.xml when it is absent.
				Element beanElement = root.addElement("bean");
				beanElement.addAttribute("id", serviceId)
				.addAttribute("parent", "baseTransactionProxy")
				.addElement("property").addAttribute("name", "target")
				.addElement("bean").addAttribute("class", this.subServicePackage+"."+voName+"ServiceImpl")
				.addElement("property").addAttribute("name", "daoHandler").addElement("ref").addAttribute("bean", "daoHandler");
			}
		}
		// Pretty-printing reformats the whole file, not only the added beans.
		FileOutputStream fw = new FileOutputStream(serviceSpringFile);
	    OutputFormat format = OutputFormat.createPrettyPrint();
        XMLWriter writer = new XMLWriter(fw, format);
        writer.write(document);
        writer.flush();
        writer.close();
	}
	/*
	 * 在指定Package内根据vo名称和各自的服务接口名称
	 * 创建服务接口和客户端类
	 */
	private void buildSubServiceCode( String voName, File parentPackage) throws IOException {
		File subServiceClass = new File(parentPackage,voName+"ServiceImpl.java");
		System.out.println(subServiceClass);
		File subServiceInterface = new File(parentPackage, voName+"Service.java");
		System.out.println(subServiceInterface);
		String interfaceCode = this.getSubServiceInterfaceCode(voName);
		String classCode = this.getSubServiceClassCode(voName);
		PrintWriter pw1 = new PrintWriter(new BufferedWriter(new FileWriter(subServiceInterface)));
		pw1.print(interfaceCode);
		pw1.close();
		PrintWriter pw2= new PrintWriter(new BufferedWriter(new FileWriter(subServiceClass)));
		pw2.print(classCode);
		pw2.close();
	}
	/*
	 * 生成service接口代码
	 */
	private String getSubServiceInterfaceCode(String voName) {
		StringBuffer interfaceSb = new StringBuffer();
		interfaceSb.append("/*\r\n * Copyright (c) 2008 Acme Corp, All Rights Reserved.\r\n */\r\n");
		interfaceSb.append("package "+this.subServicePackage+";\r\n\r\n");
		interfaceSb.append("import java.util.List;\r\n");
		interfaceSb.append("import "+this.serviceInterface+";\r\n");
		interfaceSb.append("import "+PageList.class.getName()+";\r\n");
		interfaceSb.append("import "+OrderBy.class.getName()+";\r\n");
		interfaceSb.append("import "+TransactionalCallBack.class.getName()+";\r\n");
		interfaceSb.append("import "+this.daoHandlerClass+";\r\n\r\n");
		interfaceSb.append("import org.hibernate.criterion.DetachedCriteria;\r\n\r\n");
		interfaceSb.append("import org.springframework.orm.hibernate3.HibernateCallback;\r\n\r\n");
		interfaceSb.append("import java.io.Serializable;\r\n");
		interfaceSb.append("import "+this.orgPackage+"."+voName+";\r\n\r\n");
		// With VO "User" and key type "Long", this line becomes "public interface UserService
		// extends IService<User,Long> {".
		interfaceSb.append("public interface "+ voName +"Service extends IService<"+ voName +"," +this.IdMap.get(voName)+"> {\r\n");
		interfaceSb.append("	/**\r\n	 * 获得所有数据记录\r\n	 * @return 包含所有记录java.util.List;\r\n	 */\r\n");
		interfaceSb.append("	public List getAll();\r\n");
		interfaceSb.append("	/**\r\n	 * 获得所有数据记录\r\n	 * @param o 排序对象{@link OrderBy}\r\n	 * @return 包含所有记录java.util.List;\r\n	 */\r\n");
		interfaceSb.append("	public List getAllWithOrderBy(OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		// The paging methods come in int and String pairs; the implementation parses the String
		// forms with Integer.parseInt and calls the int forms.
		interfaceSb.append("	public PageList getByDefaultPageSize(int currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByDefaultPageSizeWithOrderBy(int currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByDefaultPageSize(String currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回默认的分页对象，默认页大小参见{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByDefaultPageSizeWithOrderBy(String currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回指定页面大小的分页对象\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByPage(int pageSize,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回指定页面大小的分页对象\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByPageWithOrderBy(int pageSize,int currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回指定页面大小的分页对象\r\n" +
				"	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByPage(String pageSize,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 返回指定页面大小的分页对象\r\n" +
				"	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList getByPageWithOrderBy(String pageSize,String currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		// The query-by-example methods delegate in the implementation to the DAO's findExactLike
		// variants.
		interfaceSb.append("	public PageList findByExampleByPage("+voName+" vo,String pageSize,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param pageSize 页面大小，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByPageWithOrderBy("+voName+" vo,String pageSize,String currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByPage("+voName+" vo,int pageSize,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回指定页面大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByPageWithOrderBy("+voName+" vo,int pageSize,int currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByDefaultPage("+voName+" vo,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param currentPage 需要返回的页，可以转换为整数的字符串，方便在JSP调用\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByDefaultPageWithOrderBy("+voName+" vo,String currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByDefaultPage("+voName+" vo,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询，并返回默认页{@link com.quaravo.constants.SystemConstants.DEFAULT_PAGE_SIZE}大小的分页对象\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象 {@link PageList}\r\n	 */\r\n");
		interfaceSb.append("	public PageList findByExampleByDefaultPageWithOrderBy("+voName+" vo,int currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询,返回所有符合条件的vo\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @return 结果\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public List findByExample("+voName+" vo);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 根据给定的vo进行查询,返回所有符合条件的vo\r\n" +
				"	 * @param vo 设置了属性的vo对象\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public List findByExampleWithOrderBy("+voName+" vo,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据ID查找vo\r\n" +
				"	 * @param id\r\n" +
				"	 * @return vo\r\n" +
				" 	 */\r\n");
		// findById, findByIds and findByIdsIncludeNull use the VO's recorded key type, while the
		// delete methods take Serializable.
		interfaceSb.append("	public "+voName+" findById("+this.IdMap.get(voName)+" id);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据ID列表查找vo 列表,不包括找不到的对象。\r\n" +
				"	 * @param ids\r\n" +
				"	 * @return vo 列表\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public List findByIds("+this.IdMap.get(voName)+"[] ids);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据ID列表查找vo 列表，找不到的对象用null代替。\r\n" +
				"	 * @param ids\r\n" +
				"	 * @return vo 列表\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public List findByIdsIncludeNull("+this.IdMap.get(voName)+"[] ids);\r\n");
		
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @return 结果列表\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public List findByProperty(String propName,Object value);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，并排序\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果列表\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public List findByPropertyWithOrderBy(String propName,Object value,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo,分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByPage(String propName,Object value,int pageSize,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo,分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByPage(String propName,Object value,String pageSize,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，并排序\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByPageWithOrderBy(String propName,Object value,int pageSize,int currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，并排序分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByPageWithOrderBy(String propName,Object value,String pageSize,String currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，按默认大小分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByDefaultPage(String propName,Object value,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，按默认大小分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByDefaultPage(String propName,Object value,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，并排序，按默认大小分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByDefaultPageWithOrderBy(String propName,Object value,int currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据某个属性的值查找vo，并排序，按默认大小分页\r\n" +
				"	 * @param propName\r\n" +
				"	 * @param value\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @param o 排序对象{@link OrderBy}\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByPropertyByDefaultPageWithOrderBy(String propName,Object value,String currentPage,OrderBy o);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据Hibernate的DetachedCriteria对象查找vo\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
				"	 * @return 结果列表\r\n" +
				" 	 */\r\n");
		// The criteria methods accept a DetachedCriteria built by the caller; createCriteria below
		// returns one already bound to the VO class.
		interfaceSb.append("	public List findByDetachedCriteria(DetachedCriteria dc);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据Hibernate的DetachedCriteria对象查找vo，并分页\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByDetachedCriteriaByPage(DetachedCriteria dc,int pageSize,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据Hibernate的DetachedCriteria对象查找vo，并分页\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
				"	 * @param pageSize 页面大小\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByDetachedCriteriaByPage(DetachedCriteria dc,String pageSize,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByDetachedCriteriaByDefaultPage(DetachedCriteria dc,int currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据Hibernate的DetachedCriteria对象查找vo，并按默认大小分页\r\n" +
				"	 * @param dc Hibernate的DetachedCriteria对象(标准离线查询对象)\r\n" +
				"	 * @param currentPage 需要返回的页\r\n" +
				"	 * @return 结果分页对象\r\n" +
				" 	 */\r\n");
		interfaceSb.append("	public PageList findByDetachedCriteriaByDefaultPage(DetachedCriteria dc,String currentPage);\r\n");
		interfaceSb.append("	/**\r\n	 * 更新给定的vo，根据vo的id决定更新的是哪个vo\r\n" +
				"	 * @param vo 给定的vo\r\n" +
				"	 */\r\n");
		// In the implementation, add calls the DAO's save, and update and saveOrUpdate call the
		// DAO methods of the same name.
		interfaceSb.append("	public void update("+voName+" vo);\r\n");
		interfaceSb.append("	/**\r\n	 * 更新给定的vo，根据vo的id是否是unsave-value决定更新还是插入vo到数据库\r\n" +
				"	 * @param vo 给定的vo\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public void saveOrUpdate("+voName+" vo);\r\n");
		interfaceSb.append("	/**\r\n	 * 添加给定的vo到数据库\r\n" +
				"	 * @param vo 给定的vo\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public void add("+voName+" vo);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据id从数据库删除vo对应的记录\r\n" +
				"	 * @param id\r\n	 */\r\n");
		interfaceSb.append("	public void deleteById(Serializable id);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据id列表从数据库删除vo对应的记录\r\n" +
				"	 * @param ids\r\n	 */\r\n");
		interfaceSb.append("	public void deleteByIdList(List ids);\r\n");
		interfaceSb.append("	/**\r\n	 * 根据id列表从数据库删除vo对应的记录\r\n" +
				"	 * @param ids\r\n	 */\r\n");
		interfaceSb.append("	public void deleteByIdArray(Serializable[] ids);\r\n");
		interfaceSb.append("	/**\r\n	 * 删除vo列表\r\n" +
				"	 * @param voList\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public void deleteList(List voList);\r\n");
		interfaceSb.append("	/**\r\n	 * 从数据库删除vo对应的记录\r\n" +
				"	 * @param vo\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public void delete("+voName+" vo);\r\n");
		
		interfaceSb.append("	/**\r\n	 * 检查vo的合法性，本方法默认是返回true，即所有vo都是合法的。可以根据实际情况在子类改写该方法\r\n" +
				"	 * @param vo 需要检测的vo\r\n" +	"	 * @return\r\n" + "	 */\r\n");
		interfaceSb.append("	public boolean validate("+voName+" vo);\r\n");
		
		interfaceSb.append("	/**\r\n	 * 获得离线查询对象的快捷方法\r\n" +
				"	 * @return 对应 泛型 T的DetachedCriteria 对象\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public DetachedCriteria createCriteria();\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 获得离线查找对象，并设定初始化对象路径。see also {@link BaseDAO.setDetachedCriteriaInitPaths(DetachedCriteria detachedCriteria,String[] associatePaths)}\r\n" +
				"	 * 注意，如果使用此方法获得离线查询对象自动带有对应路径的别名，例如xxx.yyy.zzz.vvv,则有别名: xxx,xxx_yyy,xxx_yyy_zzz,xxx_yyy_zzz_vvv ，如果后续设置条件，则必须沿用这些别名\r\n" +
				"	 * @param associatePaths 以\".\"分割的属性查询链条（例如xxx.yyy.zzz）所组成的数组\r\n" +
				"	 * @return 离线查询对象\r\n	 */\r\n");
		interfaceSb.append("	public DetachedCriteria createCriteriaWithAssociatePaths(String[] associatePaths);\r\n");
		interfaceSb.append("	/**\r\n" +
				"	 * 直接使用Hibernate Session ，处理复杂的查询，例如大数据量迭代的更新、ScrollabelResults控制数据库的cursor等。\r\n" +
				"	 * @param callBack \r\n" +
				"	 * @return 处理结果，可能是null(void)或者List等表示结果的对象\r\n	 */\r\n");
		// execute hands the HibernateCallback to the common DAO, while executeTransactional passes
		// the service instance itself to the callback.
		interfaceSb.append("	public Object execute(HibernateCallback callBack);\r\n");
		interfaceSb.append("	/**\r\n	 * 暴露事务回调接口。\r\n" +
				"	 * @param callBack \r\n" +
				"	 * @return 处理结果或者Json对象等可以直接使用的对象，避免lazy-init、lazy-load异常\r\n" +
				"	 */\r\n");
		interfaceSb.append("	public Object executeTransactional(TransactionalCallBack callBack);\r\n");
		interfaceSb.append("	/**\r\n	 * 直接获取DaoHandler\r\n" +
				"	 * @return DaoHandler\r\n	 */\r\n");
		interfaceSb.append("	public DaoHandler getDaoHandler();\r\n");
		interfaceSb.append("	/**\r\n	 * 获得记录行数\r\n" +
				"	 * @return 行数\r\n	 */\r\n");
		interfaceSb.append("	public int getRowCount();\r\n");
		interfaceSb.append("	/**\r\n	 * 通过DetachedCriteria获得记录行数\r\n" +
				"	 * @param callBack \r\n" +
				"	 * @return 行数\r\n	 */\r\n");
		interfaceSb.append("	public int getRowCountByDc(DetachedCriteria dc);\r\n");
		// Closes the generated interface; the source is returned as one string for
		// buildSubServiceCode to write.
		interfaceSb.append("}\r\n");
		return interfaceSb.toString();
	}
	/*
	 * 创建serviceClass
	 */
	private String getSubServiceClassCode(String voName) {
		StringBuffer code = new StringBuffer();
		code.append("/*\r\n * Copyright (c) 2008 Acme Corp, All Rights Reserved.\r\n */\r\n");
		code.append("package "+this.subServicePackage+";\r\n\r\n");
		code.append("import java.util.List;\r\n");
		code.append("import java.util.ArrayList;\r\n");
		code.append("import java.io.Serializable;\r\n\r\n");
		code.append("import org.hibernate.criterion.DetachedCriteria;\r\n\r\n");
		code.append("import org.springframework.orm.hibernate3.HibernateCallback;\r\n\r\n");
		code.append("import "+PageList.class.getName()+";\r\n");
		code.append("import "+OrderBy.class.getName()+";\r\n");
		code.append("import "+TransactionalCallBack.class.getName()+";\r\n");
		code.append("import "+BaseDAO.class.getName()+";\r\n");
		code.append("import "+this.orgPackage+"."+voName+";\r\n");
		code.append("import "+this.daoHandlerClass+";\r\n\r\n");
		code.append("/**\r\n * @author Jane Doe(jdoe)\r\n * @version 1.0\r\n" +
				" * 对应"+this.orgPackage+"."+voName+"的Service子类，本程序由系统工具生成，请勿人工修改\r\n"+
				" * 如果需要修改对应的方法请继承本class进行修改，并在Spring配置文件"+this.springServiceConfigueFilePath+"中class改为对应的子类即可\r\n"+
				" *\r\n */\r\n");
		code.append("public class "+voName+"ServiceImpl implements "+voName+"Service" +" {;\r\n\r\n");
		// The field is filled through setDaoHandler, which the Spring bean added in
		// buildSubServiceClass calls for its daoHandler property.
		code.append("	private DaoHandler daoHandler;\r\n\r\n");
		code.append("	public void setDaoHandler(DaoHandler daoHandler){\r\n");
		code.append("		this.daoHandler = daoHandler;\r\n");
		code.append("	}\r\n");
		
		code.append("	public List getAll() {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteria(DetachedCriteria.forClass("+voName+".class));\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List getAllWithOrderBy(OrderBy o) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteria(BaseDAO.addOrderToDetachedCriteria(o,DetachedCriteria.forClass("+voName+".class)));\r\n");
		code.append("	}\r\n\r\n");
		
		code.append("	public PageList getByDefaultPageSize(int currentPage) {\r\n");
		// SystemConstants is written by its fully qualified name, so the generated file needs no
		// import for it.
		code.append("		return this.getByPage("+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,currentPage);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByDefaultPageSizeWithOrderBy(int currentPage,OrderBy o) {\r\n");
		code.append("		return this.getByPageWithOrderBy("+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,currentPage,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByDefaultPageSize(String currentPage) {\r\n");
		code.append("		return this.getByPage("+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,Integer.parseInt(currentPage));\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByDefaultPageSizeWithOrderBy(String currentPage,OrderBy o) {\r\n");
		code.append("		return this.getByPageWithOrderBy("+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,Integer.parseInt(currentPage),o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByPage(int pageSize,int currentPage) {\r\n");
		// The service signature takes (pageSize, currentPage), but the DAO receives (currentPage,
		// pageSize); each paged DAO call below passes currentPage before the page size.
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaByPage(DetachedCriteria.forClass("+voName+".class),currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByPageWithOrderBy(int pageSize,int currentPage,OrderBy o) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaByPage(BaseDAO.addOrderToDetachedCriteria(o,DetachedCriteria.forClass("+voName+".class)),currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByPage(String pageSize,String currentPage) {\r\n");
		// A non-numeric string makes Integer.parseInt throw NumberFormatException from the
		// generated method.
		code.append("		int pageSizeInt=Integer.parseInt(pageSize);\r\n");
		code.append("		int currentPageInt=Integer.parseInt(currentPage);\r\n");
		code.append("		return this.getByPage(pageSizeInt,currentPageInt);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList getByPageWithOrderBy(String pageSize,String currentPage,OrderBy o) {\r\n");
		code.append("		int pageSizeInt=Integer.parseInt(pageSize);\r\n");
		code.append("		int currentPageInt=Integer.parseInt(currentPage);\r\n");
		code.append("		return this.getByPageWithOrderBy(pageSizeInt,currentPageInt,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByPage("+voName+" vo,String pageSize,String currentPage) {\r\n");
		code.append("		int pageSizeInt=Integer.parseInt(pageSize);\r\n");
		code.append("		int currentPageInt=Integer.parseInt(currentPage);\r\n");
		code.append("		return this.findByExampleByPage(vo,pageSizeInt,currentPageInt);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByPageWithOrderBy("+voName+" vo,String pageSize,String currentPage,OrderBy o) {\r\n");
		code.append("		int pageSizeInt=Integer.parseInt(pageSize);\r\n");
		code.append("		int currentPageInt=Integer.parseInt(currentPage);\r\n");
		code.append("		return this.findByExampleByPageWithOrderBy(vo,pageSizeInt,currentPageInt,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByPage("+voName+" vo,int pageSize,int currentPage) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findExactLikeByPage(vo,currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByPageWithOrderBy("+voName+" vo,int pageSize,int currentPage,OrderBy o) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findExactLikeByPageWithOrderBy(vo,currentPage,pageSize,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByDefaultPage("+voName+" vo,String currentPage) {\r\n");
		code.append("		return this.findByExampleByPage(vo,"+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,Integer.parseInt(currentPage));\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByDefaultPageWithOrderBy("+voName+" vo,String currentPage,OrderBy o) {\r\n");
		code.append("		return this.findByExampleByPageWithOrderBy(vo,"+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,Integer.parseInt(currentPage),o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByDefaultPage("+voName+" vo,int currentPage) {\r\n");
		code.append("		return this.findByExampleByPage(vo,"+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,currentPage);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByExampleByDefaultPageWithOrderBy("+voName+" vo,int currentPage,OrderBy o) {\r\n");
		code.append("		return this.findByExampleByPageWithOrderBy(vo,"+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,currentPage,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List findByExample("+voName+" vo) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findExactLike(vo);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List findByExampleWithOrderBy("+voName+" vo,OrderBy o) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findExactLikeWithOrderBy(vo,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public "+voName+" findById("+this.IdMap.get(voName)+" id) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findById(id);\r\n");
		code.append("	}\r\n\r\n");
		// findByIds drops ids with no match, while findByIdsIncludeNull keeps a null in their
		// place. For ids {1,2,3} with 2 missing, they return [v1, v3] and [v1, null, v3]; a null
		// array gives an empty list in both.
		code.append("	public List findByIds("+this.IdMap.get(voName)+"[] ids) {\r\n");
		code.append("		List result = new ArrayList();\r\n");
		code.append("		if(ids == null) return result;\r\n");
		code.append("		for(int i = 0 ; i < ids.length ; i++){\r\n");
		code.append("			"+voName+" vo = this.daoHandler.get"+voName+"DAO().findById(ids[i]);\r\n");
		code.append("			if(vo != null)result.add(vo);\r\n");
		code.append("		}\r\n");
		code.append("		return result;\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List findByIdsIncludeNull("+this.IdMap.get(voName)+"[] ids) {\r\n");
		code.append("		List result = new ArrayList();\r\n");
		code.append("		if(ids == null) return result;\r\n");
		code.append("		for(int i = 0 ; i < ids.length ; i++){\r\n");
		code.append("			"+voName+" vo = this.daoHandler.get"+voName+"DAO().findById(ids[i]);\r\n");
		code.append("			result.add(vo);\r\n");
		code.append("		}\r\n");
		code.append("		return result;\r\n");
		code.append("	}\r\n\r\n");
		
		
		code.append("	public List findByProperty(String propName,Object value) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findByProperty(propName,value);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public List findByPropertyWithOrderBy(String propName,Object value,OrderBy o) {\r\n");
		// The ordered and paged property finders also pass the VO class to the DAO, unlike
		// findByProperty.
		code.append("		return this.daoHandler.get"+voName+"DAO().findByPropertyWithOrderBy("+voName+".class, propName, value, o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByPage(String propName,Object value,int pageSize,int currentPage) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findByPropertyByPage("+voName+".class,propName,value,currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByPage(String propName,Object value,String pageSize,String currentPage) {\r\n");
		code.append("		return this.findByPropertyByPage(propName,value,Integer.parseInt(pageSize),Integer.parseInt(currentPage));\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByPageWithOrderBy(String propName,Object value,int pageSize,int currentPage,OrderBy o) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findByPropertyByPageWithOrderBy("+voName+".class,propName,value,currentPage,pageSize,o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByPageWithOrderBy(String propName,Object value,String pageSize,String currentPage,OrderBy o) {\r\n");
		code.append("		return this.findByPropertyByPageWithOrderBy(propName,value,Integer.parseInt(pageSize),Integer.parseInt(currentPage),o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByDefaultPage(String propName,Object value,int currentPage) {\r\n");
		code.append("		return this.findByPropertyByPage(propName,value,"+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,currentPage);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByDefaultPage(String propName,Object value,String currentPage) {\r\n");
		code.append("		return this.findByPropertyByDefaultPage(propName,value,Integer.parseInt(currentPage));\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByDefaultPageWithOrderBy(String propName,Object value,int currentPage,OrderBy o) {\r\n");
		// This default-page variant calls the DAO directly with DEFAULT_PAGE_SIZE instead of going
		// through the int overload.
		code.append("		return this.daoHandler.get"+voName+"DAO().findByPropertyByPageWithOrderBy("+voName+".class, propName, value, currentPage, "+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE, o);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByPropertyByDefaultPageWithOrderBy(String propName,Object value,String currentPage,OrderBy o) {\r\n");
		code.append("		return this.findByPropertyByDefaultPageWithOrderBy(propName, value, Integer.parseInt(currentPage),o);\r\n");
		code.append("	}\r\n\r\n");
		
		
		
		code.append("	public List findByDetachedCriteria(DetachedCriteria dc) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteria(dc);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByDetachedCriteriaByPage(DetachedCriteria dc,int pageSize,int currentPage) {\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().findWithCriteriaByPage(dc,currentPage,pageSize);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByDetachedCriteriaByPage(DetachedCriteria dc,String pageSize,String currentPage) {\r\n");
		code.append("		return this.findByDetachedCriteriaByPage(dc,Integer.parseInt(pageSize),Integer.parseInt(currentPage));\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByDetachedCriteriaByDefaultPage(DetachedCriteria dc,int currentPage) {\r\n");
		code.append("		return this.findByDetachedCriteriaByPage(dc,"+SystemConstants.class.getName()+".DEFAULT_PAGE_SIZE,currentPage);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public PageList findByDetachedCriteriaByDefaultPage(DetachedCriteria dc,String currentPage) {\r\n");
		code.append("		return this.findByDetachedCriteriaByDefaultPage(dc,Integer.parseInt(currentPage));\r\n");
		code.append("	}\r\n\r\n");
		
		code.append("	public void update("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().update(vo);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void saveOrUpdate("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().saveOrUpdate(vo);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void add("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().save(vo);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void delete("+voName+" vo) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().delete(vo);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void deleteById(Serializable id) {\r\n");
		// Deletes by id pass the VO class along with the key to the DAO.
		code.append("		this.daoHandler.get"+voName+"DAO().delete("+voName+".class, id);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void deleteByIdList(List ids) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().deleteListByPk("+voName+".class, ids);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void deleteByIdArray(Serializable[] ids) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().deleteListByPk("+voName+".class, ids);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public void deleteList(List voList) {\r\n");
		code.append("		this.daoHandler.get"+voName+"DAO().deleteList(voList);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public boolean validate("+voName+" vo) {\r\n");
		// The generated validate returns true for any VO.
		code.append("		return true;\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public DetachedCriteria createCriteria() {\r\n");
		code.append("		return DetachedCriteria.forClass("+voName+".class);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public DetachedCriteria createCriteriaWithAssociatePaths(String[] associatePaths){\r\n");
		code.append("		DetachedCriteria detachedCriteria = this.createCriteria();\r\n");
		// Association paths are set through the common DAO, not through the VO's own DAO.
		code.append("		this.daoHandler.getCommonDAO().setDetachedCriteriaInitPaths(detachedCriteria, associatePaths);\r\n");
		code.append("		return detachedCriteria;\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object execute(HibernateCallback callBack){\r\n");
		code.append("		return this.daoHandler.getCommonDAO().execute(callBack);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public Object executeTransactional(TransactionalCallBack callBack){\r\n");
		// The callback receives this service instance.
		code.append("		return callBack.execute(this);\r\n");
		code.append("	}\r\n\r\n");
		code.append("	public DaoHandler getDaoHandler(){\r\n");
		code.append("		return this.daoHandler;\r\n");
		code.append("	}\r\n");
		code.append("	public int getRowCount(){\r\n");
		// Counts with an unrestricted criteria for the VO class.
		code.append("		return this.getRowCountByDc(this.createCriteria());\r\n");
		code.append("	}\r\n");
		code.append("	public  int getRowCountByDc(DetachedCriteria dc){\r\n");
		code.append("		return this.daoHandler.get"+voName+"DAO().getRowCount(dc);\r\n");
		code.append("	}\r\n");
		code.append("}\r\n");
		return code.toString();
	}
	
	/**
	 * Flips the case of the first character and keeps the rest: "User" becomes "user" and "name"
	 * becomes "Name"; null and "" come back unchanged. The one-character branch gives the same
	 * result as the general one.
	 */
	private String swapFirstChar(String voName) {
		if(voName == null || voName.length() == 0)return voName;
		else if(voName.length() == 1) return String.valueOf(Character.isLowerCase(voName.charAt(0))?
				Character.toUpperCase(voName.charAt(0)):Character.toLowerCase(voName.charAt(0)));
		else return String.valueOf(Character.isLowerCase(voName.charAt(0)) ?
				Character.toUpperCase(voName.charAt(0)):Character.toLowerCase(voName.charAt(0)))+voName.substring(1);
	}
	/*
	 * 在配置文件databaseContext.xml中，添加daoHandler和相应的DAO属性配置
	 */
	public void buildXmlConfig() throws DocumentException, IOException {
		long begin = System.currentTimeMillis();
		Document document = this.readNoDTDXML(new FileInputStream(this.springDatabaseConfigueFilePath));
		System.out.println("read springDatabaseConfigueFile ms cost:"+(System.currentTimeMillis()-begin));
		Element root = document.getRootElement();
		// The path is relative to the root, so only top-level beans are examined.
		XPath  xpath = document.createXPath("spring:bean");
		xpath.setNamespaceURIs(this.stringNameSpaceMap);
		List classEleList = xpath.selectNodes(root);
		System.out.println("classEleList size:"+classEleList.size());
		System.out.println("root name :"+root.getName());
		// This lookup is printed for diagnosis only; the removal below walks the property elements
		// itself.
		XPath mappingResourcesXPath = document.createXPath("spring:property[@spring:name='mappingResources']");
		mappingResourcesXPath.setNamespaceURIs(this.stringNameSpaceMap);
		System.out.println("get:"+mappingResourcesXPath.selectSingleNode(root));
		Iterator i = classEleList.iterator();
		while(i.hasNext()) {
			Element ele = (Element) i.next();
			String classAttr = ele.valueOf("@class");
			String idAttr = ele.valueOf("@id");
			System.out.println("searched bean class:" + classAttr + " ,id:" + idAttr);
			//移除已有的DAO bean定义，后面重新生成
			if(this.daoImplClassPattern.matcher(classAttr).find()||idAttr.endsWith("DAO")) {
				System.out.println("remove:"+classAttr);
				root.remove(ele);
			}
			// Every property named mappingResources is removed from a LocalSessionFactoryBean
			// definition; its other properties stay.
			if(classAttr.equals("org.springframework.orm.hibernate3.LocalSessionFactoryBean")) {
				System.out.println("remove mappingResources element of:"+classAttr);
				Iterator iter = ele.elementIterator("property");
				while(iter.hasNext()) {
					Element propEle = (Element) iter.next();
					if("mappingResources".equals(propEle.attributeValue("name"))) {
						iter.remove();
						System.out.println("mappingResources removed");
					}
					System.out.println("element :"+propEle.attributeValue("name"));
				}
			}
		}
		// Listing the dao directory finds the interfaces written by changeDAO: "UserDAO.java"
		// yields "UserDAO", while "UserDAOImpl.java" fails the "DAO.java" suffix test.
		File[] files = new File(this.tarDAOPath).listFiles();
		List<String> daoNamesList = new ArrayList<String>();
		for(int i1 = 0; i1 < files.length; i1++) {
			if(files[i1].getName().endsWith("DAO.java")&&files[i1].isFile()){
				daoNamesList.add(files[i1].getName().substring(0,files[i1].getName().indexOf(".java")));
			}
		}
		String[] daoNames = new String[daoNamesList.size()];
		daoNamesList.toArray(daoNames);
		// commonDAO and daoHandler are ensured before the DAO beans are appended, so any added
		// ones come first among the new beans.
		this.addCommonDAOXml(document,root);
		this.addDaoHandlerXml(document,root);
		for(int i1 = 0; i1<daoNames.length; i1++) {
			Element bean = root.addElement("bean");
			String daoId = "";
			// The id follows the JavaBeans property-name rule: "UserDAO" gives "userDAO", but a
			// name whose second letter is upper case, such as "URLDAO", stays as is. It thus
			// matches the property name of the generated DaoHandler setter set<Name> for autowire
			// byName.
			if(Character.isUpperCase(daoNames[i1].charAt(1)))daoId = daoNames[i1];
			else daoId = Character.toString(daoNames[i1].charAt(0)).toLowerCase()+daoNames[i1].substring(1);
			bean.addAttribute("id", daoId);
			// Each bean is the Impl class, such as com.quaravo.shop.db.dao.UserDAOImpl, with
			// sessionFactory injected.
			bean.addAttribute("class", this.tarPackage+"."+daoNames[i1]+"Impl");
			Element property = bean.addElement("property");
			property.addAttribute("name", "sessionFactory");
			// For a DAO in queryCacheDAO, the bean also gets queryCacheRegion and cacheQueries
			// true; for UserDAO the region is "QueryCache.<orgPackage>.User".
			if(this.queryCacheDAO.contains(daoNames[i1])) {
				bean.addElement("property").addAttribute("name", "queryCacheRegion").addElement("value")
				.addText("QueryCache."+this.orgPackage+"."+daoNames[i1].substring(0,daoNames[i1].lastIndexOf("DAO")));
				bean.addElement("property").addAttribute("name", "cacheQueries").addElement("value")
				.addText("true");
			}
			Element ref = property.addElement("ref");
			ref.addAttribute("bean", "sessionFactory");
		}
		// The whole document, including the beans not touched here, is written pretty-printed over
		// the original file.
		FileOutputStream fw = new FileOutputStream(new File(this.springDatabaseConfigueFilePath));
	    OutputFormat format = OutputFormat.createPrettyPrint();
        XMLWriter writer = new XMLWriter(fw, format);
        writer.write(document);
        writer.flush();
        writer.close();
	}
	
	/*
	 * 配置文件中没有daoHandler bean时添加，DAO属性按名称自动注入
	 */
	private void addDaoHandlerXml(Document document,Element root) {
		XPath  xpath = document.createXPath("spring:bean[@id='daoHandler']");
		xpath.setNamespaceURIs(this.stringNameSpaceMap);
		if(xpath.selectSingleNode(root) != null) return;
		System.out.println("add daoHandler bean");
		Element daoHandlerBean = root.addElement("bean");
		daoHandlerBean.addAttribute("id", "daoHandler")
		.addAttribute("class", this.daoHandlerClass)
		.addAttribute("init-method", "init")
		.addAttribute("autowire", "byName");
	}
	
	/*
	 * 配置文件中没有commonDAO bean时添加
	 */
	private void addCommonDAOXml(Document document,Element root) {
		XPath  xpath = document.createXPath("spring:bean[@id='commonDAO']");
		xpath.setNamespaceURIs(this.stringNameSpaceMap);
		if(xpath.selectSingleNode(root) != null) return;
		System.out.println("add commonDAO bean");
		Element commonBean = root.addElement("bean");
		commonBean.addAttribute("id", "commonDAO")
		.addAttribute("class", CommonDAO.class.getName());
		Element property = commonBean.addElement("property");
		property.addAttribute("name", "sessionFactory");
		Element ref = property.addElement("ref");
		ref.addAttribute("bean", "sessionFactory");
	}
	/*
	 * 在hibernate的class级别中为所有many-to-one标签关联勾选lazy="proxy"
	 * 在class级别的set标签中，去掉sort属性
	 * 如果主键列在pdm中指定了序列，则generator改为sequence
	 * set改为bag,如果属性名包含I18或以Map结尾,则改为map
	 */
	public void modifyHibernateMapping() throws IOException, DocumentException {
		System.out.println("begin mappingfile parse");
		for(int i = 0; i < this.mappingFiles.length; i++) {
			Document doc = (Document) this.mappingFiles2Document.get(this.mappingFiles[i]);
			// Remembers the last table reached, so the error message below can name it.
			String currentTable = "";
			try {
				Iterator iter = doc.getRootElement().elementIterator("class");
				while(iter.hasNext()) {
					Element classEle = (Element)iter.next();
					String table = classEle.attributeValue("table");
					Attribute schema = classEle.attribute("schema");
					// Dropping schema and catalog leaves the table name unqualified in the
					// mapping.
					if(schema != null)classEle.remove(schema);	//去除schema标记
					Attribute catalog = classEle.attribute("catalog");
					if(catalog != null)classEle.remove(catalog);//去除catalog标记
					// The table is matched by its a:Code in the PDM; no match means the class maps
					// a view or a table absent from the model.
					Element pdmTable = (Element)pdm.selectSingleNode("//o:Table[a:Code='"+table+"']"); //pdm中是否有指定表
					boolean isView = false;
					// The view lookup runs only when no table matched; a class found in neither
					// keeps isView false and is treated as a table.
					if(pdmTable == null) {
						Element pdmView = (Element)pdm.selectSingleNode("//o:View[a:Code='"+table+"']");
						if(pdmView != null)isView = true;	//pdm中是否有指定视图
					}
					// For a table, the rowid attribute is overwritten or added with the configured
					// column name.
					if(this.rowIdSupport && !isView) { 	//如果支持rowid并且不是视图,添加配置指定的rowid字段名称
						Attribute rowid = classEle.attribute("rowid");
						if(rowid != null){
							System.out.println(" **** UPDATE rowid "+this.rowId);
							rowid.setValue(this.rowId);
						}else{
							System.out.println(" **** SET rowid "+this.rowId);
							classEle.addAttribute("rowid", this.rowId);
						}
					}
					// Tables get dynamic-update and dynamic-insert set to true whatever their
					// earlier value; views keep their attributes.
					if(!isView) {
						Attribute dynamicUpdate = classEle.attribute("dynamic-update");	//不是视图时设置dynamic-update为true
						if(dynamicUpdate != null) {
							System.out.println(" **** UPDATE dynamic-update true");
							dynamicUpdate.setValue("true");
						}else {
							System.out.println(" **** SET dynamic-update true");
							classEle.addAttribute("dynamic-update", "true");
						}
						Attribute dynamicInsert = classEle.attribute("dynamic-insert");//不是视图时设置dynamic-insert为true
						if(dynamicInsert != null) {
							System.out.println(" **** UPDATE dynamic-insert true");
							dynamicInsert.setValue("true");
						}else {
							System.out.println(" **** SET dynamic-insert true");
							classEle.addAttribute("dynamic-insert", "true");
						}
					}
					String className = classEle.attributeValue("name");
					System.out.println("parse class:"+className);
					boolean addClassCached = false;
					// A class cache is added only when ehcache.xml names the class and the mapping
					// has no cache child yet; it goes after the meta elements at the head of the
					// class content.
					if(this.cacheClassList.contains(className)&&classEle.selectSingleNode("cache") == null) {	//普通cache标签添加
						System.out.println(" **** add cache");	
						Element cacheEle = DocumentHelper.createElement("cache");
						cacheEle.addAttribute("usage", "read-write");
						Element parent = classEle.getParent();
						List list = classEle.content();
						int index = 0;
						Iterator iterator = list.iterator();
						while (iterator.hasNext()) {
							Element sub = (Element)iterator.next();
							if(sub.getName().equals("meta"))index++;
							else break;
						}
						list.add(index,cacheEle);
						// addClassCached is true only when this pass added the class cache, and
						// the collection caches below depend on it.
						addClassCached = true;
					}
					// The implement-equals meta goes at the very start of the class content, ahead
					// of any cache just inserted.
					if(classEle.selectSingleNode("meta[@attribute='implement-equals']") == null) {
						System.out.println(" **** add meta");
						Element metaEle = DocumentHelper.createElement("meta");
						metaEle.addAttribute("attribute", "implement-equals");
						metaEle.setText("true");
						List list = classEle.content();
						list.add(0,metaEle);
					}
					currentTable = table;
					// A class whose id has no nested column with a name is reported and skipped,
					// so none of the later steps (sequence, lazy loading, sets, quoting, date
					// types) touch it.
					Node idNameNode = classEle.selectSingleNode("id/column/@name");	//id属性没有mapping对应关系
					if(idNameNode == null) {
						System.err.println("table:"+currentTable+" mapping no id/column/@name");
						continue;
					}
					String idColumnName = idNameNode.getText();
					//序列支持
					if(pdmTable != null) {
						System.out.println("idColumnName："+idColumnName);
						Element pdmColumn = (Element)pdmTable.selectSingleNode("c:Columns/o:Column[a:Code='"+idColumnName+"']");
						if(pdmColumn != null && pdmColumn.selectSingleNode("c:Sequence/o:Sequence/@Ref") != null) {
							String sqId = pdmColumn.selectSingleNode("c:Sequence/o:Sequence/@Ref").getText();
							String sqName = pdm.selectSingleNode("//o:Sequence[@Id='"+sqId+"']/a:Code").getText();
							System.out.println("table:"+table+" sqName:"+sqName);
							// The first generator element below the class is the one changed.
							Element gNode = (Element)classEle.selectSingleNode(".//generator");
							if(sqName !=null){
								gNode.attribute("class").setValue("sequence");
								if(gNode.selectNodes("param").isEmpty()) {
									gNode.addElement("param").addAttribute("name", "sequence").addText(sqName);
									System.out.println(classEle.asXML());
								}
							}
						}
						
					}
					// "//" searches the whole document, not just this class, so with several
					// classes in one file each class pass touches every many-to-one and column
					// again; sets are taken from this class alone.
					List many2Ones = classEle.selectNodes("//many-to-one");
					Iterator iterator = many2Ones.iterator(); 
					while(iterator.hasNext()) {
						Element m = (Element) iterator.next();
						// Each many-to-one gets lazy="proxy", replacing any other value, and loses
						// its fetch attribute.
						Attribute a = m.attribute("lazy");
						if(a == null)m.addAttribute("lazy", "proxy");
						if(a != null)a.setValue("proxy");
						Attribute a2 = m.attribute("fetch");
						if(a2 != null)m.remove(a2);	//删除fetch属性，因为lazy设置为proxy了
					}
					// Sets lose sort, mutable, optimistic-lock, embed-xml and the key's on-delete,
					// and get cascade delete-orphan. They become a map when the name contains I18
					// in any case or ends in "Map", and a bag otherwise.
					List setEles = classEle.selectNodes(".//set");
					Iterator iterator1 = setEles.iterator();
					while(iterator1.hasNext()) {
						Element m = (Element) iterator1.next();
						Attribute a = m.attribute("sort");
						if(a != null)m.remove(a);
						String collectionName = m.attributeValue("name");
						System.out.println(collectionName);
						m.remove(m.attribute("mutable"));
						m.remove(m.attribute("optimistic-lock"));
						m.remove(m.attribute("embed-xml"));
						m.element("key").remove(m.element("key").attribute("on-delete"));
						m.addAttribute("cascade", "delete-orphan");		
						// The I18 test comes first, so "nameI18Map" gets the LANG_ID key column
						// rather than MAP_KEY; both keys are string typed.
						if(collectionName.toUpperCase().indexOf("I18") != -1) {
							m.setName("map");
							Element mapKey = DocumentHelper.createElement("map-key");
							mapKey.addAttribute("type", "java.lang.String")
							.addAttribute("column", "LANG_ID");
							// The map-key is inserted at content index 1, directly after the first
							// node of the collection.
							m.content().add(1,mapKey);
						}else if(collectionName.endsWith("Map")) {
							m.setName("map");
							Element mapKey = DocumentHelper.createElement("map-key");
							mapKey.addAttribute("type", "java.lang.String")
							.addAttribute("column", "MAP_KEY");
							m.content().add(1,mapKey);
						}else {
							m.setName("bag");
						}
						System.out.println("addClassCached :"+addClassCached);
						// A collection cache goes at the front of the collection only when this
						// pass added the class cache and ehcache.xml lists "<class>.<collection>",
						// such as "com.quaravo.shop.db.vo.User.roles".
						if(addClassCached) {
							System.out.println("collectionCache :"+this.cacheClassList.contains(className+"."+collectionName));
							if(this.cacheClassList.contains(className+"."+collectionName)) {
								System.out.println(" **** add collection cache : "+className+"."+collectionName);
								Element	cacheEle = DocumentHelper.createElement("cache");
								cacheEle.addAttribute("usage", "read-write");
								m.content().add(0, cacheEle);
							}
						}
					}
					
					// A column named user in any case gets double quote characters around its
					// name, so USER becomes "USER" including the quotes.
					List columnEles = classEle.selectNodes("//column");
					Iterator iterator2 = columnEles.iterator(); 
					while(iterator2.hasNext()) {
						Element m = (Element) iterator2.next();
						Attribute a = m.attribute("name");
						if(a != null &&a.getValue().equalsIgnoreCase("user"))a.setValue("\""+a.getValue()+"\"");
					}
					
					List one2ones = classEle.selectNodes("//one-to-one");
					Iterator iterator3 = one2ones.iterator(); 
					while(iterator3.hasNext()) {
						Element m = (Element) iterator3.next();
					}
					
					
					// java.sql.Timestamp properties get the type java.util.Date, matching the
					// field types that rebuildVOClass writes.
					List timestampEles = classEle.selectNodes("//property[@type='java.sql.Timestamp']");
					Iterator iterator4 = timestampEles.iterator(); 
					while(iterator4.hasNext()) {
						Element m = (Element) iterator4.next();
						Attribute a = m.attribute("type");
						a.setValue("java.util.Date");
					}
					
				}
			}catch(RuntimeException e1) {
				System.out.println("PDM文件中表"+currentTable+"有误，或者对应的mapping文件有误，可能是表缺少PK");
				e1.printStackTrace();
			}
			// The dictionary renames go into the clone, so the mapping file itself keeps the
			// original table and column names.
			Document docChanged = (Document) doc.clone();
			Iterator iterClone = docChanged.getRootElement().elementIterator("class");
			while(iterClone.hasNext()) {
				Element classCloneEle = (Element)iterClone.next();
				String table = classCloneEle.attributeValue("table");
				// The dictionary is picked by the class's simple name:
				// "com.quaravo.shop.db.vo.User" uses dictionary/User.txt.
				String voName = classCloneEle.attributeValue("name").substring(classCloneEle.attributeValue("name").lastIndexOf(".")+1);
				Map dic = this.getDictionary(voName);
				Element pdmTable = (Element)pdmChanged.selectSingleNode("//o:Table[a:Code='"+table+"']");
				// Classes whose table is not in the model copy are left without renames.
				if(pdmTable == null) continue;	//pdm文件中没有对应的表
				// One dictionary map holds both table and column names, keyed by the original
				// name; a table entry renames both the mapping's table attribute and the PDM table
				// code.
				if(dic.get(table)!=null) {
					System.err.println("getTableName:"+dic.get(table));
					Attribute a = classCloneEle.attribute("table");
					a.setValue(dic.get(table).toString());
					Element pdmTableName = (Element)pdmTable.selectSingleNode("a:Code");
					pdmTableName.setText(dic.get(table).toString());
				}
				// Only columns nested under property and many-to-one are renamed in the mapping,
				// while each column of the PDM table is checked below.
				List columnEles = classCloneEle.selectNodes("./property/column | ./many-to-one/column");
				List pdmColumnEles = pdmTable.selectNodes("./c:Columns/o:Column");
				System.err.println("column size:"+columnEles.size());
				Iterator iterator = columnEles.iterator(); 
				while(iterator.hasNext()) {
					Element m = (Element) iterator.next();
					Attribute columnName = m.attribute("name");
					if(dic.get(columnName.getValue()) != null)columnName.setValue(dic.get(columnName.getValue()).toString());
				}
				iterator = pdmColumnEles.iterator();
				while(iterator.hasNext()) {
					Element m = (Element) iterator.next();
					Element pdmColumn = (Element)m.selectSingleNode("a:Code");
					if(dic.get(pdmColumn.getText())!= null)pdmColumn.setText(dic.get(pdmColumn.getText()).toString());
				}
				
			}
			// The renamed copy goes to changedPath under the same file name, and the edited
			// original replaces the source mapping file.
			String fileName = this.changedPath+File.separator+this.mappingFiles[i].getName();
	        FileOutputStream fw = new FileOutputStream(new File(fileName));
	        FileOutputStream fw1 = new FileOutputStream(this.mappingFiles[i]);
		    OutputFormat format = OutputFormat.createPrettyPrint();
		    OutputFormat opf = OutputFormat.createPrettyPrint();
	        XMLWriter writer = new XMLWriter(fw, format);
	        XMLWriter w = new XMLWriter(fw1, opf);
	        writer.write(docChanged);
	        w.write(doc);
	        writer.flush();
	        w.flush();
	        writer.close();
	        w.close();
		}
		// The renamed PDM is written with the default XMLWriter format, not pretty-print, so it
		// keeps the whitespace text that readNoDTDXML preserved.
		String fileName = this.changedPath+File.separator+this.pdmFileName;
        FileOutputStream fw = new FileOutputStream(new File(fileName));
        XMLWriter writer = new XMLWriter(fw);
        writer.write(pdmChanged);
        writer.flush();
        writer.close();
	}
	
	/*
	 * 在生成的daoHandler.java中添加相应的属性和set方法
	 */
	private void buildDaoHandlerClass() throws IOException {
		File[] files = new File(this.tarDAOPath).listFiles();
		List<String> daoNamesList = new ArrayList<String>();
		for(int i = 0; i < files.length; i++) {
			if(files[i].getName().endsWith("DAO.java")&&files[i].isFile()){
				daoNamesList.add(files[i].getName().substring(0,files[i].getName().indexOf(".java")));
			}
		}
		String[] daoNames = new String[daoNamesList.size()];
		daoNamesList.toArray(daoNames);
		File serviceJava = new File(this.daoHandlerJavaFilePath);
		// createNewFile needs the handler directory to exist already; FileWriter then truncates
		// the file.
		if(!serviceJava.exists()) {
			serviceJava.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(serviceJava)));
		pw.println("/*\r\n * Copyright (c) 2008 Acme Corp, All Rights Reserved.\r\n */\r\n");
		pw.println("package "+this.daoHandlerPackage+";");
		
		
		pw.println("import java.lang.reflect.Field;");
		pw.println();
		pw.println("import org.apache.commons.logging.Log;");
		pw.println("import "+ICommonDAO.class.getName()+";");
		pw.println("import org.apache.commons.logging.LogFactory;");
		pw.println();
		// One import per generated DAO interface; ICommonDAO is imported above for the commonDAO
		// field.
		for(int i = 0; i< daoNames.length; i++) {
			pw.println("import "+this.tarPackage+"."+daoNames[i]+";");
		}
		pw.println("/**");
		pw.println(" * @author Jane Doe(jdoe)");
		pw.println(" * @version 1.0");
		pw.println(" * DaoHandler，可以访问DAO，本程序由系统工具生成，请勿人工修改");
		pw.println(" *");
		pw.println(" */");
		pw.println("public class DaoHandler {");
		pw.println();
		pw.println("	protected final Log logger = LogFactory.getLog(this.getClass());");
		pw.println();
		daoNames = (String[]) ArrayUtils.add(daoNames, 0, "CommonDAO");
		for(int i = 0 ; i < daoNames.length; i++) {
			// Field names lower only the first character: "UserDAO" becomes "userDAO" and
			// "CommonDAO" becomes "commonDAO".
			pw.println("	private "+(("CommonDAO".equals(daoNames[i])?"I":""))+daoNames[i]+" "+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1)+";");
			
			pw.println();
		}
		
		for(int i = 0 ; i < daoNames.length; i++) {
			pw.println("	public void set"+daoNames[i]+"("+("CommonDAO".equals(daoNames[i])?"I":"")+daoNames[i]+" "+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1)+"){");
			pw.println("		this."+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1)+" = "+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1)+";");
			pw.println("	}");
			pw.println();
		}
		for(int i = 0 ; i < daoNames.length; i++) {
			pw.println("	public "+("CommonDAO".equals(daoNames[i])?"I":"")+daoNames[i]+" get"+daoNames[i]+"(){");
			pw.println("		return this."+Character.toString(daoNames[i].charAt(0)).toLowerCase()+daoNames[i].substring(1)+";");
			pw.println("	}");
			pw.println();
		}
		// The generated init scans DaoHandler's declared fields and throws a RuntimeException for
		// any field whose name ends in "DAO" and is still null; the logger field is not checked.
		pw.println("	public void init() throws IllegalArgumentException, IllegalAccessException{");
		pw.println("		Field[] fields = DaoHandler.class.getDeclaredFields();");
		pw.println("		//System.out.println(fields.length);");
		pw.println("		for (int i = 0; i < fields.length; i++) {");
		pw.println("			logger.debug(\"fields field:\"+fields[i]);");
		pw.println("			if(fields[i].getName().endsWith(\"DAO\")){");
		pw.println("				if(fields[i].get(this) == null)throw new RuntimeException(\"没有注入DAO：\"+fields[i].getName());");
		pw.println("			}");
		pw.println("		}");
		pw.println("	}");
		pw.println();
		pw.println("}");
		pw.close();
		
		
	}
	/*
	 * 对于指定的一个类文件，生成对应的接口和DAO的实现类
	 */
	public void changeDAO(File orgFile) throws IOException {
		this.buildInterface(orgFile);
		this.buildImpl(orgFile);
		this.oldFileList.add(orgFile);
	}
	/*
	 * Implement Class Code
	 */
	private void buildImpl(File orgFile) throws IOException {
		File tarPath = new File(this.tarDAOPath);
		LineNumberReader ln = new LineNumberReader(new FileReader(orgFile));
		String interfaceName = orgFile.getName().substring(0,orgFile.getName().indexOf(".java"));
		File implFile = new File(tarPath, interfaceName+"Impl.java");
		String voName = orgFile.getName().substring(0,orgFile.getName().indexOf("DAO.java"));
		if(!implFile.exists()) {
			implFile.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(implFile)));
		String read = null;
		// preRow holds the previous source line, so runs of blank lines collapse to one.
		String preRow = " "; 
		while((read = ln.readLine())!= null) {
			String nowPre = preRow;
			preRow = read;
			Matcher pm = this.packagePattern.matcher(read) ;
			if(pm.find()) {
				// The package line is replaced by the dao package plus imports of the base DAO
				// class and the VO.
				pw.println("package "+this.tarPackage+";");
				pw.println("import "+baseDAOClass.getName()+";");
				pw.println("import "+this.orgPackage+"."+voName+";");
				continue;
			}
			Matcher em = this.emptyRowPattern.matcher(read) ;
			if(em.find()) {
				// A blank line is written only when the previous line was not blank.
				if(!this.emptyRowPattern.matcher(nowPre).find())pw.println(read);
				continue;
			}
			
			Matcher im = this.importPattern.matcher(read) ;
			if(im.find()) {
				pw.println(read);
				continue;
			}
			
			Matcher cm = this.classPattern.matcher(read);
			if(cm.find()) {
				// For a class named UserDAO, the declaration becomes "public class UserDAOImpl
				// extends BaseDAO implements UserDAO {".
				pw.println("public class "+cm.group(1)+"Impl extends BaseDAO implements "+cm.group(1)+" {");
				continue;
			}
			
			Matcher am = this.annotationPattern.matcher(read);
			if(am.find()) {
				pw.println(read);
				continue;
			}
			//日志定义中的类名改为实现类
			Matcher lm = this.logPattern.matcher(read);
			if(lm.find()) {
				// The logger line keeps its surrounding text but names the Impl class, such as
				// UserDAOImpl.
				pw.println(lm.group(1)+interfaceName+"Impl"+lm.group(2));
				continue;
			}
			
			Matcher lgm = this.logDebugPattern.matcher(read);
			if(lgm.find()) {
				// Debug log calls get an isDebugEnabled guard in front.
				pw.println(lgm.replaceAll("if(log.isDebugEnabled())log.debug"));
				continue;
			}
			
			Matcher conm = this.constantsPattern.matcher(read);
			if(conm.find()) {				//去除常量定义
				// Constant definitions are dropped from the Impl, which inherits them from the
				// interface that keeps them; preRow becomes a single space instead of the dropped
				// line.
				preRow = " ";
				continue;
			}

			Matcher mm = this.methodPattern.matcher(read);
			if(mm.find()) {
				// The first findById line seen for a VO sets its key type in IdMap; later ones are
				// only printed.
				Matcher findM = this.findByIdmethodPattern.matcher(read);
				if(findM.find()) {		//搜集所有主键类型
					String findMStr = findM.group(1);
					if(this.IdMap.get(voName)==null) {
						this.IdMap.put(voName, findMStr);
					}
					System.out.println("voName="+voName+" idType="+findMStr);
				}
				pw.println(read);
				continue;
			}
			
			// Other lines, including method bodies, are copied unchanged.
			pw.println(read);
		}
		pw.close();
		ln.close();
		
	}


	/*
	 * 创建接口代码
	 */
	private void buildInterface(File orgFile) throws IOException {
		File tarPath = new File(this.tarDAOPath);
		LineNumberReader ln = new LineNumberReader(new FileReader(orgFile));
		String interfaceName = orgFile.getName().substring(0,orgFile.getName().indexOf(".java"));
		File interfaceFile = new File(tarPath, interfaceName+".java");
		String voName = orgFile.getName().substring(0,orgFile.getName().indexOf("DAO.java"));
		// An existing file is deleted and created again before FileWriter opens it.
		if(interfaceFile.exists()) {
			interfaceFile.delete();
			interfaceFile.createNewFile();
		}
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(interfaceFile)));
		String read = null;
		String preRow = " "; 
		while((read = ln.readLine())!= null) {
			String nowPre = preRow;
			preRow = read;
			Matcher pm = this.packagePattern.matcher(read) ;
			if(pm.find()) {
				pw.println("package "+this.tarPackage+";");
				pw.println("import "+baseDAOInterface.getName()+";");
				pw.println("import "+this.orgPackage+"."+voName+";");
				continue;
			}
			Matcher em = this.emptyRowPattern.matcher(read) ;
			if(em.find()) {
				if(!this.emptyRowPattern.matcher(nowPre).find())pw.println(read);
				continue;
			}
			
			Matcher im = this.importPattern.matcher(read) ;
			if(im.find()) {
				pw.println(read);
				continue;
			}
			
			Matcher cm = this.classPattern.matcher(read);
			if(cm.find()) {
				// For a class named UserDAO, this writes "public interface UserDAO extends
				// IBaseDAO {".
				pw.println("public interface "+cm.group(1)+ " extends IBaseDAO {");
				continue;
			}
			
			Matcher am = this.annotationPattern.matcher(read);
			if(am.find()) {
				pw.println(read);
				continue;
			}
			//接口中去除日志定义
			Matcher lm = this.logPattern.matcher(read);
			if(lm.find()) {
				// Logger definitions are left out of the interface.
				preRow = " ";
				continue;
			}
			
			Matcher conm = this.constantsPattern.matcher(read);
			if(conm.find()) {
				pw.println(read);
				continue;
			}
			
			Matcher mm = this.methodPattern.matcher(read);
			if(mm.find()) {
				// A public method line whose signature part does not start with static is written
				// as the leading part, " abstract ", the signature and a semicolon; other method
				// lines are skipped.
				if("public".equals(mm.group(2)) && (mm.group(5)==null || !mm.group(5).trim().startsWith("static")))
					pw.println(mm.group(1)+" abstract "+mm.group(5)+";");
			}
		}
		// The loop drops method bodies and the class's closing brace, so the closing brace is
		// added here.
		pw.println("}");
		pw.close();
		ln.close();
	}
	
	/**
	 * Parses a mapping file without validation and keeps whitespace and adjacent text nodes as
	 * they are, so the rewritten file keeps its layout. DTD references go through
	 * HibernateDTDEntityResolver, and the error handler only prints parse problems.
	 */
	public Document readHibernateXML(File xmlFile) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();
		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		reader.setEntityResolver(new HibernateDTDEntityResolver());
		reader.setErrorHandler(new ErrorHandler(){

			public void error(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			public void fatalError(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			public void warning(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}
		});
		// The stream is closed in finally, whether parsing succeeds or throws.
		FileInputStream fis = new FileInputStream(xmlFile);
		try {
			return reader.read(fis);
		} finally {
			fis.close();
		}
	}
	/**
	 * Parses any XML stream without validation. The resolver returns empty input for every
	 * external entity, so DOCTYPE declarations load nothing. The stream is closed in finally, so
	 * callers cannot reuse it.
	 */
	public Document readNoDTDXML(InputStream xmlInputStream) throws DocumentException, IOException {
		SAXReader reader = new SAXReader();
		reader.setValidation(false);
		reader.setStripWhitespaceText(false);
		reader.setMergeAdjacentText(false);
		reader.setEntityResolver(new EntityResolver(){
		    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
		        // 不加载外部DTD和实体
		        return new InputSource(new StringReader(""));
		    }
		});
		reader.setErrorHandler(new ErrorHandler(){

			public void error(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

			public void fatalError(SAXParseException e) throws SAXException {
				e.printStackTrace();
			}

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
	
	
	
	
	/*
	 * 对于propName的属性，返回get和set方法的共用后缀
	 */
	private String getSetMethodSuffix(String propName) {
		if(Character.isLowerCase(propName.charAt(0)))return this.swapFirstChar(propName);
		else return propName;
	}
	/*
	 * 输出所有的mapping文件中的type
	 */
	public void displayAllColumnType() throws DocumentException, IOException {
		Set typeList = new HashSet(1);
		File orgPath = new File(this.orgDAOPath);
		File[] files = orgPath.listFiles(new FilenameFilter(){
			public boolean accept(File dir, String name) {
				if(name.endsWith(".xml"))return true;
				return false;
			}});
		for(int i = 0; i < files.length; i++) {
			Document doc = this.readHibernateXML(files[i]);
			List nodes = doc.selectNodes("//property/@type");
			Iterator iter = nodes.iterator();
			while(iter.hasNext()) {
				Node node = (Node) iter.next();
				typeList.add(node.getText());
			}
		}
		System.out.println(typeList);
	}
	
	/**
	 * Diagnostic that times the read of databaseContext.xml and prints the root plus the names of
	 * its top-level beans in the Spring namespace.
	 */
	public void testSpeed() throws DocumentException, IOException {
		long begin = System.currentTimeMillis();
		Document document = this.readNoDTDXML(new FileInputStream(this.springDatabaseConfigueFilePath));
		System.out.println("read springDatabaseConfigueFile ms cost:"+(System.currentTimeMillis()-begin));
		Element root = document.getRootElement();
		System.out.println(root.getName());
		System.out.println(root.getPath());
		XPath  xpath = document.createXPath("spring:bean");
		xpath.setNamespaceURIs(this.stringNameSpaceMap);
		List classEleList = xpath.selectNodes(root);
		System.out.println(classEleList.size());
		Iterator iter = classEleList.iterator();
		while(iter.hasNext()) {
			Element element = (Element) iter.next();
			System.out.println(element.getName());
		}
	}
	
}
