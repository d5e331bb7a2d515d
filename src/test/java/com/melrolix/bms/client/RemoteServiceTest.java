/*
 * Runs the client against BmsServiceStandIn, an HTTP server loaded from stubs/service/data.xml and
 * started on a free loopback port in start. TestWebApp uses the classes component loader and the
 * Config bundle, which points bmsServiceUri at that server. Most tests call the CacheBmsService
 * the loader built. Some build their own CacheBmsService from Config or Unreachable, and one calls
 * ImpClientService against the server's /app/BMS path. Audit records are read back from the server
 * through lastAudit. Shared state includes the static fields, ComponentLoaderFactory's static
 * loader (reset by reflection in start and stop) and the SimpleCache singleton. Tests that clear
 * cache keys remove them again in finally, so later calls reload from the working service.
 */
package com.melrolix.bms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsWebappDTO;
import com.melrolix.bms.client.auth.CacheBmsService;
import com.melrolix.bms.client.auth.IRequestListener;
import com.melrolix.bms.client.auth.ImpClientService;
import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.AuthUri;
import com.melrolix.bms.client.bean.DomainValueBean;
import com.melrolix.bms.client.bean.Location;
import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.ResponseBean;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.bean.WorkflowBinding;
import com.melrolix.bms.client.cache.CacheCollectionTask;
import com.melrolix.bms.client.cache.CacheEntry;
import com.melrolix.bms.client.cache.SimpleCache;
import com.melrolix.bms.client.loader.ClassesComponentLoader;
import com.melrolix.bms.client.loader.ComponentLoaderFactory;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.bms.example.model.dto.DocumentDTO;
import com.melrolix.bms.example.model.facade.DocumentFacade;
import com.melrolix.bms.xmlbean.SimpleXmlDataModel;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.Des;
import com.melrolix.standin.BmsServiceStandIn;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Jobs 17 (remote form) and 21: IntegrateFilter with the classes loader and CacheBmsService, each
 * call answered by the stand-in BMS service of stubs/service started on a free loopback port, and
 * ImpClientService against the stand-in as a client application.
 */
public class RemoteServiceTest {

	private static final String LIST = "/example/document/list.do";
	private static final String REFUSED = "/bms/authCheckFailed.jsp?noauth=1";
	/**
	 * Started in start and stopped in stop; every call of service reaches it.
	 */
	private static BmsServiceStandIn standIn;
	/**
	 * Base URL of the server; Config reads it when the bundle is loaded, so start sets it before
	 * TestWebApp loads Config.
	 */
	private static String standInUrl;
	private static TestWebApp app;
	private static CacheBmsService service;
	/**
	 * A loopback port opened and closed in start, so connections to it find nothing listening.
	 */
	private static int closedPort;

	/** bmsClientRemote.properties with bmsServiceUri at the stand-in this test started. */
	public static class Config extends ListResourceBundle {
		@Override
		protected Object[][] getContents() {
			// Every key of bmsClientRemote is copied unchanged, except bmsServiceUri.
			ResourceBundle remote = ResourceBundle.getBundle("bmsClientRemote");
			List<Object[]> contents = new ArrayList<Object[]>();
			for (String key : remote.keySet()) {
				contents.add(new Object[] { key, "bmsServiceUri".equals(key) ? standInUrl + "/bmsService" : remote.getString(key) });
			}
			// The zero-length Object[0][] only gives toArray the Object[][] type.
			return contents.toArray(new Object[0][]);
		}
	}

	/** Only the settings a client must have, with bmsServiceUri at a loopback port nothing listens on. */
	public static class Unreachable extends ListResourceBundle {
		@Override
		protected Object[][] getContents() {
			ResourceBundle remote = ResourceBundle.getBundle("bmsClientRemote");
			// Only these four keys are given, so every other setting falls to its default, as
			// settingsLeftOutTakeTheirDefaults checks.
			return new Object[][] { { "appCode", remote.getString("appCode") }, { "appPrivKey", remote.getString("appPrivKey") },
					{ "bmsServiceUri", "http://127.0.0.1:" + closedPort + "/bmsService" }, { "authErrorPage", remote.getString("authErrorPage") } };
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		// start(0) binds any free port and returns the one it got, which forms the base URL.
		standIn = new BmsServiceStandIn(new File("stubs/service/data.xml"));
		standInUrl = "http://127.0.0.1:" + standIn.start(0);
		// ComponentLoaderFactory keeps the first loader of the JVM: drop one an earlier test made
		resetLoader();
		// The string pairs select the integrate setup, the classes component loader and Config as
		// the settings bundle.
		app = new TestWebApp("integrate", "componentLoader", "classes", "configName", Config.class.getName());
		assertTrue(ComponentLoaderFactory.getCurrentComponentLoader() instanceof ClassesComponentLoader);
		// The service the filter itself uses; tests call it directly to check each remote
		// operation.
		service = (CacheBmsService) ComponentLoaderFactory.getCurrentComponentLoader().getBmsService();
		// Binding port 0 picks a free port on loopback; closing it at once leaves that port with
		// nothing listening.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closedPort = socket.getLocalPort();
		socket.close();
	}

	@AfterClass
	public static void stop() throws Exception {
		// The loader is dropped again so a later test class gets its own loader instead of this
		// one bound to a stopped server.
		resetLoader();
		standIn.stop();
	}

	private static void resetLoader() throws Exception {
		// loader is a private static field of ComponentLoaderFactory; setting it to null makes the
		// next lookup create a new loader.
		Field loader = ComponentLoaderFactory.class.getDeclaredField("loader");
		loader.setAccessible(true);
		loader.set(null, null);
	}

	/** A credential as CmsLoginAdapter makes it, of the given user, in the given key. */
	private static String credential(String userId, String key) {
		// userId fills uId, lName and the email, so the service sees the same id and login name;
		// department and location are fixed to D_TECH and L_BJ.
		String xml = "<m><u uId=\"" + userId + "\" lName=\"" + userId + "\" rName=\"李四\" sex=\"女\" email=\"" + userId + "@localhost\">"
				+ "<dept dId=\"D_TECH\" dCode=\"D_TECH\" dName=\"技术部\"/><lc id=\"L_BJ\" name=\"北京\"/></u></m>";
		// The XML is encrypted with DESede and Base64-encoded under the given key; tests pass
		// another key to get a credential the service cannot read.
		return Des.encryptWithBase64("DESede", xml, key);
	}

	private static ClientConfig config(Class<? extends ResourceBundle> settings) {
		// setResName names the bundle by class name and loadClsProperty reads settings from it,
		// giving a config independent of the application's.
		ClientConfig config = new ClientConfig();
		config.setResName(settings.getName());
		config.loadClsProperty();
		return config;
	}

	private static SimpleXmlDataModel lastAudit() {
		// The server appends records in arrival order, so the last one is the newest; with no
		// records, get(-1) throws.
		List<SimpleXmlDataModel> records = standIn.getAuditRecords();
		return records.get(records.size() - 1);
	}

	private static MockHttpServletRequest perform(String path, MockHttpSession session, String forwardedUrl, String... params) throws Exception {
		// Asserts the forward and returns the request, so callers can read attributes the action
		// set.
		MockHttpServletRequest request = app.request("POST", path, session, params);
		assertEquals(forwardedUrl, app.perform(request).getForwardedUrl());
		return request;
	}

	@Test
	public void theOuterFunctionSignsOnThroughTheServiceAndTheExampleWorksWithAuditRecordsSent() throws Exception {
		MockHttpSession session = app.signIn("user1", "user123");
		// loadapp.do for function F_DOC leaves the credential for the outer system as a request
		// attribute, URL-encoded.
		MockHttpServletRequest menu = app.request("GET", "/bms/adm/loadapp.do?id=F_DOC", session);
		app.perform(menu);
		// Decoded because it is passed on as a plain parameter value below.
		String credential = URLDecoder.decode((String) menu.getAttribute("credential"), "UTF-8");
		// Sending the credential as c_ makes the filter verify it through the service and sign on
		// the user it names.
		perform(LIST, session, "/WEB-INF/jsp/example/document/list.jsp", "c_", credential);
		User user = (User) session.getAttribute("_SESSION_USER");
		assertEquals("user1", user.getUserId());
		assertEquals("张三", user.getUserRealName());
		assertEquals("L_BJ", user.getUserDept());

		// save.do forwards back to LIST, and its request carries the saved document as "doc".
		DocumentDTO doc = (DocumentDTO) perform("/example/document/save.do", session, LIST, "title", "远程", "content", "正文").getAttribute("doc");
		SimpleXmlDataModel audit = lastAudit();
		assertEquals("/example/document/save.do", audit.getEntryValue("url"));
		assertEquals("user1", audit.getEntryValue("userName"));
		assertEquals("示例文档", audit.getEntryValue("operateEntry"));
		assertEquals("保存", audit.getEntryValue("operateName"));
		// The server records success as the string "1".
		assertEquals("1", audit.getEntryValue("successful"));

		// workflowNotice.do changes the state of this same DTO, which the next line checks.
		app.perform("POST", "/example/document/workflowNotice.do", session, "beanId", doc.getId(), "flowState", "2");
		assertEquals("2", doc.getState());
		assertTrue(((List) perform(LIST, session, "/WEB-INF/jsp/example/document/list.jsp").getAttribute("list")).contains(doc));
		// startWorkflow.do asks the server for a workflow entry and puts the returned id on the
		// request as entryId.
		String entryId = (String) perform("/example/document/startWorkflow.do", session, "/WEB-INF/jsp/example/document/initialized.jsp", "id", doc.getId())
				.getAttribute("entryId");
		assertTrue("the stand-in starts an entry", Integer.parseInt(entryId) > 0);

		perform("/example/document/edit.do", session, LIST, "id", doc.getId(), "title", "远程2", "content", "正文");
		assertEquals("远程2", doc.getTitle());
		assertEquals("/example/document/edit.do", lastAudit().getEntryValue("url"));
		perform("/example/document/delete.do", session, LIST, "id", doc.getId());
		// After delete.do the facade no longer finds the document.
		assertNull(DocumentFacade.getInstance().get(doc.getId()));
		assertEquals("/example/document/delete.do", lastAudit().getEntryValue("url"));
		assertEquals("1", lastAudit().getEntryValue("successful"));
	}

	@Test
	public void theFilterSendsAUserWhoseTokenTheServiceRefusesToTheErrorPage() throws Exception {
		MockHttpSession session = app.signIn("user1", "user123");
		// The key the service decrypts credentials with; a credential made under it is the only
		// kind that can pass.
		String key = GlobalConfig.getProperty("bms", "systemIntegrationKey");
		// Three refusals: text that does not decrypt, a valid credential for an unknown user, and
		// user1's credential under another key. Each is redirected and leaves no session user.
		for (String token : new String[] { "not-a-credential", credential("nobody", key), credential("user1", "another-key-of-24-characters") }) {
			assertEquals(REFUSED, app.perform("POST", LIST, session, "c_", token).getRedirectedUrl());
			assertNull(session.getAttribute("_SESSION_USER"));
		}
	}

	@Test
	public void ssoAnswersTheCredentialsUserAndUriRightsFollowTheUsersRoles() throws Exception {
		User reader = service.verifySSO(credential("user2", GlobalConfig.getProperty("bms", "systemIntegrationKey")));
		assertEquals("user2", reader.getUserId());
		assertEquals("user2", reader.getUserLoginName());
		assertEquals("李四", reader.getUserRealName());
		assertEquals("L_BJ", reader.getUserDept());
		assertEquals("女", reader.getStr("sex"));
		// An empty credential gives null rather than a user.
		assertNull(service.verifySSO(""));

		// Rules at work: a granted URI passes, a registered but ungranted one fails, an
		// unregistered one passes, and an unknown user fails even on a granted URI.
		assertTrue("granted", service.checkUriAuth(reader, "/example/document/list.do"));
		assertFalse("registered, not granted", service.checkUriAuth(reader, "/example/document/save.do"));
		assertTrue("not registered", service.checkUriAuth(reader, "/example/document/other.do"));
		User unknown = new User();
		unknown.setUserId("nobody");
		assertFalse(service.checkUriAuth(unknown, "/example/document/list.do"));

		List<AuthUri> uris = service.queryAuthUri();
		// The server registers eight URIs in this order; the third belongs to F_DOC_M and names
		// save.do.
		assertEquals(8, uris.size());
		assertEquals("F_DOC_M_1", uris.get(2).getId());
		assertEquals("F_DOC_M", uris.get(2).getRefFunc());
		assertEquals("save", uris.get(2).getUriName());
		assertEquals("/example/document/save.do", uris.get(2).getUri());
	}

	@Test
	public void auditDefinesComeFromTheServiceAndRecordsGoToIt() throws Exception {
		AuditDefine define = service.getAuditUri("/example/document/workflowNotice.do");
		assertEquals("AD_DOC_NOTICE", define.getId());
		assertEquals("流程通知", define.getAuditOperate());
		assertEquals("${!empty parameters.beanId && !empty parameters.flowState}", define.getSucessfulTemplate());
		assertEquals("文档 ${parameters.beanId} 的流程状态改为 ${parameters.flowState}", define.getDescTemplate());
		assertNotNull(define.getModifyDate());
		// A URI with no audit define gives null.
		assertNull(service.getAuditUri("/example/document/list.do"));

		AuditLog log = new AuditLog();
		log.setUserName("user2");
		log.setUrl("/x.do");
		// Angle brackets, ampersand and quotes arrive unchanged at the server, so the message
		// encoding keeps them intact in both directions.
		log.setOperateDesc("<描述> & \"引号\"");
		log.setOperateDate(new Date(0));
		log.setSucessful(0L);
		assertTrue(service.sendAuditLog(log));
		assertEquals("<描述> & \"引号\"", lastAudit().getEntryValue("operateDesc"));
		assertEquals("0", lastAudit().getEntryValue("successful"));
		assertEquals("user2", lastAudit().getEntryValue("userName"));
	}

	@Test
	public void codeValuesAndDataRights() throws Exception {
		// Values of a code table come back in index order: the second has index 2 and value "2".
		List values = service.listDomainValue("DOC_DOMAIN_FUNC");
		assertEquals(3, values.size());
		DomainValueBean second = (DomainValueBean) values.get(1);
		assertEquals("DV_DOC_2", second.getId());
		assertEquals("审批中", second.getLabel());
		assertEquals("2", second.getValue());
		assertEquals(2, second.getIndex());
		// An unknown code table gives an empty list, not null.
		assertTrue("no such code table", service.listDomainValue("NO_SUCH").isEmpty());

		User reader = new User();
		reader.setUserId("user2");
		// user2 holds a single data right on DOC_DOMAIN_FUNC with value 3, and none on USER_SEX.
		assertEquals("[3]", service.listUserDFRight(reader, "DOC_DOMAIN_FUNC").toString());
		assertTrue(service.listUserDFRight(reader, "USER_SEX").isEmpty());
	}

	@Test
	public void roleAndLocationUsersAndLocations() throws Exception {
		// Role members come back as Users with id, real name and login name filled.
		List users = service.queryRoleUsers("R_READER");
		assertEquals(1, users.size());
		assertEquals("user2", ((User) users.get(0)).getUserId());
		assertEquals("李四", ((User) users.get(0)).getUserRealName());
		assertEquals("user2", ((User) users.get(0)).getUserLoginName());
		// The location filter counts: R_USER has one member at L_BJ and none at L_ROOT.
		assertEquals(1, service.queryLocationRoleUsers("R_USER", "L_BJ").size());
		assertTrue(service.queryLocationRoleUsers("R_USER", "L_ROOT").isEmpty());

		// L_ROOT gives two locations with L_BJ second, whose parent is L_ROOT; L_BJ gives one.
		List locations = service.queryLocations("L_ROOT");
		assertEquals(2, locations.size());
		assertEquals("L_BJ", ((Location) locations.get(1)).getId());
		assertEquals("北京", ((Location) locations.get(1)).getName());
		assertEquals("L_ROOT", ((Location) locations.get(1)).getParentid());
		assertEquals(1, service.queryLocations("L_BJ").size());
	}

	@Test
	public void updatePwdNeedsTheOldPasswordAndStartWorkflowGivesNewEntries() throws Exception {
		// A wrong old password fails, and after a change the old one fails too; the last call
		// restores admin123 so the seeded password holds for the other tests.
		assertFalse(service.updatePwd("admin", "wrong", "new"));
		assertTrue(service.updatePwd("admin", "admin123", "new"));
		assertFalse("the old one is gone", service.updatePwd("admin", "admin123", "newer"));
		assertTrue(service.updatePwd("admin", "new", "admin123"));

		WorkflowBinding binding = new WorkflowBinding();
		binding.setWfName("document");
		binding.setBeanId("B1");
		int first = service.startWorkflow(binding);
		assertTrue(first > 0);
		// Each start returns the next entry id, one above the last.
		assertEquals(first + 1, service.startWorkflow(binding));
	}

	@Test
	public void impClientServicePagesTheCodeValuesOfAClientApplication() throws Exception {
		// The client application record supplies the app code, the DES key from the bundle and the
		// URL ImpClientService posts to.
		TBmsWebappDTO webApp = new TBmsWebappDTO();
		webApp.setAppCode("BMS");
		webApp.setDesKey(ResourceBundle.getBundle("bmsClientRemote").getString("appPrivKey"));
		webApp.setAppUrl(standInUrl + "/app/BMS");
		ImpClientService client = new ImpClientService();
		// Page numbers start at 1: page 1 of size 2 holds the first two of the three values, and
		// page 2 holds the one left.
		List page = client.listDomainValue(webApp, 1, 2, "DOC_DOMAIN_FUNC");
		assertEquals(2, page.size());
		TBmsDomainvalueDTO first = (TBmsDomainvalueDTO) page.get(0);
		assertEquals("DV_DOC_1", first.getId());
		assertEquals("起草", first.getDomainlabel());
		assertEquals("1", first.getDomainvalue());
		assertEquals(Long.valueOf(1), first.getIndexsequnce());
		// A value with no parent comes back with a null parent id, not an empty one.
		assertNull("a value with no parent", first.getParentId());
		assertEquals("DOC_DOMAIN_FUNC", first.getTbTBmsDomainDTO().getName());
		List last = client.listDomainValue(webApp, 2, 2, "DOC_DOMAIN_FUNC");
		assertEquals(1, last.size());
		assertEquals("已完成", ((TBmsDomainvalueDTO) last.get(0)).getDomainlabel());
		assertTrue(client.listDomainValue(webApp, 1, 2, "NO_SUCH").isEmpty());
	}

	@Test
	public void settingsLeftOutTakeTheirDefaults() throws Exception {
		// Unreachable leaves out sessionUserName, adminName and exceptUri, so they take their
		// defaults; appCode is given.
		ClientConfig config = config(Unreachable.class);
		assertEquals("_SESSION_USER", config.getSessionUserName());
		assertEquals("superman", config.getAdminName());
		assertNull(config.getExceptUri());
		assertEquals("BMS", config.getAppCode());
	}

	@Test
	public void anUnreachableServiceAnswersNoToEachCall() throws Exception {
		// A separate service on the closed port; it shares the SimpleCache singleton with service.
		CacheBmsService down = new CacheBmsService(config(Unreachable.class));
		User reader = new User();
		reader.setUserId("user2");
		SimpleCache cache = SimpleCache.getInstance();
		try {
			// The URI map is cached under uriAuthMaps for every service instance; removing it
			// forces the next check to load it through the unreachable service.
			cache.remove("uriAuthMaps");
			// With no map loaded, nothing passes, not even a URI no function registers.
			assertFalse("no URI map could be loaded: no URI passes", down.checkUriAuth(reader, LIST));
			assertFalse(down.checkUriAuth(reader, "/example/document/other.do"));
			// Removed again so the working service loads a fresh map into the shared cache.
			cache.remove("uriAuthMaps");
			assertTrue("the map loaded while the service was up", service.checkUriAuth(reader, LIST));
			// With the map cached, a registered URI still needs a call to the service, which
			// fails, while an unregistered one passes on the map alone.
			assertFalse("registered, granted, but the service is not reached", down.checkUriAuth(reader, LIST));
			assertTrue("not registered", down.checkUriAuth(reader, "/example/document/other.do"));
			// Code values are cached under domainValue_ plus the table name; removing the key
			// makes the down service try the network.
			cache.remove("domainValue_USER_SEX");
			assertTrue(down.listDomainValue("USER_SEX").isEmpty());
		} finally {
			// Both keys are removed so later calls reload from the working service rather than
			// reusing what this test left.
			cache.remove("uriAuthMaps");
			cache.remove("domainValue_USER_SEX");
		}
		AuditLog log = new AuditLog();
		log.setUserName("user2");
		log.setUrl("/x.do");
		log.setOperateDate(new Date());
		// With the service unreachable, every call gives its failure value: false, an empty list,
		// or -1 for startWorkflow.
		assertFalse(down.sendAuditLog(log));
		assertTrue(down.queryRoleUsers("R_READER").isEmpty());
		assertTrue(down.queryLocationRoleUsers("R_USER", "L_BJ").isEmpty());
		assertTrue(down.queryLocations("L_ROOT").isEmpty());
		assertFalse(down.updatePwd("admin", "admin123", "new"));
		WorkflowBinding binding = new WorkflowBinding();
		binding.setWfName("document");
		binding.setBeanId("B1");
		assertEquals(-1, down.startWorkflow(binding));
	}

	@Test
	public void aListenersRequestIsTheOneSentAndAnAnswerWithNoEntriesGivesNoValues() throws Exception {
		// A service of its own, so the listeners added here never touch the shared one.
		final CacheBmsService listened = new CacheBmsService(config(Config.class));
		listened.addListener(new IRequestListener() {
			// A listener acts only on requests whose service code matches this value.
			public String getenServerCode() {
				return "QueryRoleUsers";
			}

			public RequestBean beforeRequest(RequestBean request) {
				// A fresh QueryRoleUsers request for R_READER replaces the one built for R_USER;
				// the single user2 found below proves the replacement is what gets sent.
				RequestBean readers = listened.getRequest("QueryRoleUsers");
				readers.getBodyEntry().setEntryValue("roleid", "R_READER");
				return readers;
			}

			public ResponseBean afterRequest(ResponseBean response) {
				return response;
			}
		});
		listened.addListener(new IRequestListener() {
			public String getenServerCode() {
				return "QueryDomianValue";
			}

			public RequestBean beforeRequest(RequestBean request) {
				return request;
			}

			public ResponseBean afterRequest(ResponseBean response) {
				// An empty ResponseBean replaces the server's answer, so listDomainValue finds no
				// entries and returns an empty list.
				return new ResponseBean();
			}
		});
		List users = listened.queryRoleUsers("R_USER");
		assertEquals(1, users.size());
		assertEquals("user2", ((User) users.get(0)).getUserId());
		// Removing the cached values makes the call below go through the listener instead of the
		// cache.
		SimpleCache.getInstance().remove("domainValue_USER_SEX");
		try {
			assertTrue(listened.listDomainValue("USER_SEX").isEmpty());
		} finally {
			SimpleCache.getInstance().remove("domainValue_USER_SEX");
		}
	}

	@Test
	public void theSweepRemovesExpiredEntries() throws Exception {
		SimpleCache cache = SimpleCache.getInstance();
		// nanoTime suffixes keep the keys unique, so entries other tests put are never hit.
		String first = "sweep-1-" + System.nanoTime();
		String second = "sweep-2-" + System.nanoTime();
		cache.put(first, "1");
		cache.put(second, "2");
		// The test scans all entries for its two keys and gives each a period of 1.
		for (Object entry : cache.all()) {
			if (first.equals(((CacheEntry) entry).getKey()) || second.equals(((CacheEntry) entry).getKey())) {
				((CacheEntry) entry).setPeriod(1);
			}
		}
		// The task is run once by hand after a short sleep; both keys must then be gone from the
		// cache.
		Thread.sleep(5);
		new CacheCollectionTask(cache).run();
		assertFalse(cache.keys().contains(first));
		assertFalse(cache.keys().contains(second));
	}

	@Test
	public void messageDatesCarryTheDayOfTheMonth() throws Exception {
		Calendar day = Calendar.getInstance();
		// clear zeroes the milliseconds, so the date read back can equal the one set exactly.
		day.clear();
		day.set(2026, Calendar.DECEMBER, 20, 10, 20, 30);
		RequestBean request = service.getRequest("QueryLocations");
		request.getHead().setReqdate(day.getTime());
		// The head holds the date as year, month, day of month, hour, minute and second digits
		// with no separators, and parses back to the same Date.
		assertEquals("20261220102030", request.getHead().getEntryValue("reqdate"));
		assertEquals(day.getTime(), request.getHead().getReqdate());
		// Cut to whole seconds, since a message date carries no milliseconds; the response date
		// must fall between this and now.
		Date before = new Date(System.currentTimeMillis() / 1000 * 1000);
		Date respDate = service.send(request).getHead().getRespDate();
		assertFalse(respDate + " before " + before, respDate.before(before));
		assertFalse(respDate.after(new Date()));
	}
}
