/*
 * Drives sign-in, sign-out, the menu trees, opening functions, the access check and action logging
 * through mock requests against one in-memory web app. It checks the forwards, redirects, request
 * attributes and stored rows each request leaves behind. The app is built once in start and shared
 * by every test, so saves made through its beans in one test land in the same app the others use,
 * and JUnit fixes no order between tests. signInRequest fetches a captcha into a fresh session
 * before posting the login form, so the code it reads back matches the one the login check
 * expects. The logging test turns the global listener on only inside a try and always turns it off
 * again in finally.
 */
package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsLogFacade;
import com.melrolix.bms.adm.model.facade.BmsRscFuncFacade;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.config.LogConfigBean;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.Des;
import com.melrolix.common.web.limit.LimitInfo;

import java.net.URLDecoder;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Jobs 1 to 4: sign-in and out, the menu trees, opening a function, the access check and its log.
 */
public class SignInAndMenuTest {

	/**
	 * Built once in start and shared by all tests, unlike the sessions, which each test signs in
	 * for itself.
	 */
	private static TestWebApp app;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
	}

	/**
	 * Returns the login request rather than the response, because refusals are read from its msgs
	 * attribute and the signed-in user from its session. The code argument picks the case: the
	 * literal "captcha" means use the code the captcha request stored in the session, null means
	 * post no yzm at all, and any other value, such as "wrong", is posted as given.
	 */
	private MockHttpServletRequest signInRequest(String login, String password, String code) throws Exception {
		MockHttpSession session = new MockHttpSession(app.servletContext);
		// The captcha must be requested first in the same session, since that request puts the
		// expected code into the session attribute read just below.
		app.perform("GET", "/captcha.jpg", session);
		if ("captcha".equals(code)) {
			code = (String) session.getAttribute("RAND_IMAGE_VALIDATE_");
		}
		MockHttpServletRequest request = app.request("POST", "/bms/loginOrOut/login.do", session, "userName", login, "password", password);
		if (code != null) {
			request.addParameter("yzm", code);
		}
		MockHttpServletResponse response = app.perform(request);
		// Any forward this request makes must go back to the login page; when there is no forward,
		// nothing is checked.
		if (response.getForwardedUrl() != null) {
			assertEquals("/login.jsp", response.getForwardedUrl());
		}
		return request;
	}

	@Test
	public void signInSucceedsWithTheCaptchaAndSignOutEndsTheSession() throws Exception {
		MockHttpServletRequest request = signInRequest("admin", "admin123", "captcha");
		TBmsUserDTO user = (TBmsUserDTO) request.getSession().getAttribute("loginUser");
		assertEquals("admin1", user.getId());
		// a user who signs in carries the roles
		user = (TBmsUserDTO) signInRequest("user1", "user123", "captcha").getSession().getAttribute("loginUser");
		// The first role link of the session user must lead to R_USER, which shows the roles are
		// loaded at sign-in.
		assertEquals("R_USER", ((TBmsUserRoleDTO) user.getTbTBmsUserRoleDTOList().get(0)).getTbTBmsRoleDTO().getId());

		MockHttpSession session = (MockHttpSession) request.getSession();
		// Sign-out forwards to the login page and invalidates the very session it was given.
		assertEquals("/login.jsp", app.perform("GET", "/bms/loginOrOut/logout.do", session).getForwardedUrl());
		assertTrue(session.isInvalid());
	}

	@Test
	public void signInRefusals() throws Exception {
		// The three refusals are no code, a wrong code, and a right code with a wrong password,
		// each left as the msgs request attribute.
		assertEquals("请输入验证码!", signInRequest("admin", "admin123", null).getAttribute("msgs"));
		assertEquals("验证码输入错误!", signInRequest("admin", "admin123", "wrong").getAttribute("msgs"));
		assertEquals("用户名或密码错误!", signInRequest("admin", "nothis", "captcha").getAttribute("msgs"));
		// a captcha code is good for one try
		MockHttpSession session = new MockHttpSession(app.servletContext);
		app.perform("GET", "/captcha.jpg", session);
		String code = (String) session.getAttribute("RAND_IMAGE_VALIDATE_");
		// This first try has a right code and a wrong password and uses the code up, so the second
		// try, with the right password and the same code, is refused as a wrong code.
		app.perform("POST", "/bms/loginOrOut/login.do", session, "userName", "admin", "password", "nothis", "yzm", code);
		MockHttpServletRequest again = app.request("POST", "/bms/loginOrOut/login.do", session, "userName", "admin", "password", "admin123", "yzm", code);
		app.perform(again);
		assertEquals("验证码输入错误!", again.getAttribute("msgs"));

		// A user saved with status 0 passes the password and captcha checks yet is refused for its
		// status, and no loginUser is put in the session.
		TBmsUserDTO disabled = new TBmsUserDTO();
		disabled.setUserLoginName("stopped");
		disabled.setUserLoginPassword("pw");
		disabled.setUserRealName("停用");
		disabled.setUserStatus("0");
		disabled.setDeptid("D_TECH");
		disabled.setLocationid("L_BJ");
		((BmsUserFacade) app.bean("myBmsUserFacade")).save(disabled);
		MockHttpServletRequest request = signInRequest("stopped", "pw", "captcha");
		assertEquals("用户状态不正确!", request.getAttribute("msgs"));
		assertNull(request.getSession().getAttribute("loginUser"));
	}

	/**
	 * Returns the saved function so that its id, set by the save, can serve as the parent of the
	 * next function.
	 */
	private static TBmsRscFuncDTO saveFunc(String parentid, String name) throws Exception {
		TBmsRscFuncDTO func = new TBmsRscFuncDTO();
		func.setParentid(parentid);
		func.setName(name);
		func.setOuterAddr("0");
		func.setIcon("/images/page.gif");
		((BmsRscFuncFacade) app.bean("myBmsRscFuncFacade")).save(func);
		return func;
	}

	@Test
	public void theAdministratorSeesEveryMenuAndTheUserOnlyGrantedOnes() throws Exception {
		// a name with quotes stays one string of the script
		saveFunc(saveFunc("F_APP", "Q\"1'").getId(), "Q2");
		MockHttpServletRequest admin = app.request("GET", "/bms/adm/left.do", app.signIn("admin", "admin123"));
		assertEquals("/WEB-INF/jsp/main/left.jsp", app.perform(admin).getForwardedUrl());
		String tree = (String) admin.getAttribute("tree");
		assertTrue(tree.startsWith("var node_F_ROOT = new WebFXTree(\"首页\""));
		assertTrue(tree.contains("node_F_SYS.add(node_F_ROLE);"));
		assertTrue(tree.contains("node_F_APP.add(node_F_DOC);"));
		assertFalse("leaf functions are no menu entries", tree.contains("node_F_USER_Q"));
		assertTrue(tree, tree.contains(" = new WebFXTreeItem(\"Q\\\"1\\'\","));

		// user1 holds only the R_USER grants, so its tree has the user, password and document
		// entries but no role entry.
		MockHttpServletRequest user = app.request("GET", "/bms/adm/left.do", app.signIn("user1", "user123"));
		app.perform(user);
		tree = (String) user.getAttribute("tree");
		assertTrue(tree.contains("node_F_SYS.add(node_F_USER);"));
		assertTrue(tree.contains("node_F_SELF.add(node_F_PWD);"));
		assertTrue(tree.contains("node_F_APP.add(node_F_DOC);"));
		assertFalse(tree.contains("node_F_ROLE"));
		assertFalse(tree.contains("node_F_USER_Q"));
	}

	@Test
	public void openingAnInnerAndAnOuterFunction() throws Exception {
		MockHttpSession session = app.signIn("user1", "user123");
		// F_USER is an inner function: the page gets its record with the local URL and no
		// credential attribute.
		MockHttpServletRequest inner = app.request("GET", "/bms/adm/loadapp.do?id=F_USER", session);
		assertEquals("/WEB-INF/jsp/main/loadapp.jsp", app.perform(inner).getForwardedUrl());
		assertEquals("/bms/adm/bmsuser/queryBmsUser.do", ((TBmsRscFuncDTO) inner.getAttribute("rsc")).getUrl());
		assertNull(inner.getAttribute("credential"));

		// F_DOC is an outer function: its credential is URL-decoded and then DESede-decrypted from
		// Base64 with the bms systemIntegrationKey, giving XML that names the user, the function's
		// address, a resource URL and the user's visible location L_BJ.
		MockHttpServletRequest outer = app.request("GET", "/bms/adm/loadapp.do?id=F_DOC", session);
		app.perform(outer);
		String credential = URLDecoder.decode((String) outer.getAttribute("credential"), "UTF-8");
		String xml = Des.decryptWithBase64("DESede", credential, GlobalConfig.getProperty("bms", "systemIntegrationKey"));
		assertTrue(xml, xml.contains("lName=\"user1\""));
		assertTrue(xml, xml.contains("<addr url=\"/example/document/list.do\">"));
		assertTrue(xml, xml.contains(">/example/document/save.do</r>"));
		assertTrue(xml, xml.contains("<vl><lc id=\"L_BJ\" name=\"北京\"/></vl>"));
	}

	@Test
	public void theAccessCheckLetsUnregisteredAndGrantedUrlsThroughOnly() throws Exception {
		MockHttpSession session = app.signIn("user1", "user123");
		assertEquals("/WEB-INF/jsp/main/todo.jsp", app.perform("GET", "/bms/adm/todo.do", session).getForwardedUrl());
		assertEquals("/WEB-INF/jsp/bmsuser/list.jsp", app.perform("GET", "/bms/adm/bmsuser/queryBmsUser.do", session).getForwardedUrl());
		assertEquals("/bms/authCheckFailed.jsp?noauth=1", app.perform("GET", "/bms/adm/bmsrole/queryBmsRole.do", session).getRedirectedUrl());
		assertEquals("/bms/authCheckFailed.jsp", app.perform("GET", "/bms/adm/main.do", null).getRedirectedUrl());
		// the URL is the one below the context path, without path parameters
		MockHttpServletRequest withSessionId = app.request("GET", "/bms/adm/bmsrole/queryBmsRole.do", session);
		withSessionId.setRequestURI(TestWebApp.CONTEXT_PATH + "/bms/adm/bmsrole/queryBmsRole.do;jsessionid=1");
		assertEquals("/bms/authCheckFailed.jsp?noauth=1", app.perform(withSessionId).getRedirectedUrl());
		// a URL passes without sign-in only when it is one of the filter's exceptUri
		assertEquals("/bms/authCheckFailed.jsp", app.perform("GET", "/loginOrOut/login.do", null).getRedirectedUrl());
	}

	@Test
	public void whileLoggingIsOnALogPointLeavesARowWithTheFacadesText() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		// The listener state is global, so it is on only around the add and the query, and finally
		// resets it even when the add fails.
		LogConfigBean.getInstance().setListenerState(true);
		try {
			assertEquals("/WEB-INF/jsp/common/commonMapping.jsp", app.perform("POST", "/bms/adm/bmsuser/addBmsUser.do", session,
					"userLoginName", "lisi", "userLoginPassword", "pw", "userRealName", "李四", "userEmail", "lisi@localhost",
					"userStatus", "1", "deptid", "D_TECH", "locationid", "L_BJ").getForwardedUrl());
			app.perform("GET", "/bms/adm/bmsuser/queryBmsUser.do", session);
		} finally {
			LogConfigBean.getInstance().setListenerState(false);
		}
		// Every log row in the store is counted, so the test holds only while no other request ran
		// with logging on. Each row must be the add, done successfully by admin.
		int rows = 0;
		for (Iterator it = ((BmsLogFacade) app.bean("myBmsLogFacade")).list(new LimitInfo()).iterator(); it.hasNext();) {
			TBmsLogDTO log = (TBmsLogDTO) it.next();
			rows++;
			assertEquals("/bms/adm/bmsuser/addBmsUser.do", log.getUrloperation());
			assertEquals("新增用户: lisi (李四)", log.getObjectDesc());
			assertEquals("true", log.getIsSuccess());
			assertEquals("admin", log.getUserName());
		}
		assertEquals("the query is no log point", 1, rows);
	}
}
