/*
 * Runs the client library inside a TestWebApp application and checks four things: the filter's
 * decisions, the audit rows it writes, password changes through myBmsService, and the UserCanView,
 * HibernateLoad and JdbcLoad tags. start builds the shared app and the user1 session once, and
 * seeds a user "reader" at L_BJ whose only role grants F_DOC_Q. Requests go through app.perform,
 * and the tests read the forwarded or redirected URL. Audit rows are read back with the Hibernate
 * template of myBmsAuditlogDAO. The audited helper builds requests whose audit templates are
 * evaluated as EL, so descriptions and success flags really get computed. All tests share the
 * static app, the seeded rows and the database, so a row one test writes is visible to the next.
 */
package com.melrolix.bms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsAuditlogDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFacade;
import com.melrolix.bms.adm.model.facade.BmsRoleFuncFacade;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.adm.model.facade.BmsUserRoleFacade;
import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.auth.PageContextImpl;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.filter.WebAppContext;
import com.melrolix.bms.client.tld.HibernateLoad;
import com.melrolix.bms.client.tld.JdbcLoad;
import com.melrolix.bms.client.tld.UserCanView;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.bms.example.model.dto.DocumentDTO;
import com.melrolix.bms.example.model.facade.DocumentFacade;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.jstl.sql.Result;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockRequestDispatcher;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Jobs 17 (local form), 19 and 20 in the application: IntegrateFilter over /example/* with the
 * Spring loader and BmsSelfService, the audit records of ImpLogGenerator, and the tags.
 */
public class ClientInApplicationTest {

	/**
	 * Redirect target the filter answers with whenever it turns a request down, whether for no
	 * session user or an ungranted URI.
	 */
	private static final String REFUSED = "/bms/authCheckFailed.jsp?noauth=1";
	/**
	 * Created once in start and used by every test; each bean lookup goes through it.
	 */
	private static TestWebApp app;
	/**
	 * Session already signed in as user1, reused by tests that only need a user with the example's
	 * rights.
	 */
	private static MockHttpSession user1;

	@BeforeClass
	public static void start() throws Exception {
		// The application must exist before any app.bean call below, since every facade comes from
		// its context.
		app = new TestWebApp();
		user1 = app.signIn("user1", "user123");
		// The saved DTO carries the generated id that the user-role link below needs.
		TBmsUserDTO reader = user("reader", "pw");
		TBmsRoleDTO role = new TBmsRoleDTO();
		role.setName("读者");
		role.setLocationid("L_BJ");
		((BmsRoleFacade) app.bean("myBmsRoleFacade")).save(role);
		// role.getId() is only filled once the save above has run, so the grant and the membership
		// must come after it.
		TBmsRoleFuncDTO grant = new TBmsRoleFuncDTO();
		grant.setRoleid(role.getId());
		grant.setFuncid("F_DOC_Q");
		((BmsRoleFuncFacade) app.bean("myBmsRoleFuncFacade")).save(grant);
		// Linking reader to this single role leaves it with F_DOC_Q alone, which the refusal
		// checks in the second test depend on.
		TBmsUserRoleDTO member = new TBmsUserRoleDTO();
		member.setRoleid(role.getId());
		member.setUserid(reader.getId());
		((BmsUserRoleFacade) app.bean("myBmsUserRoleFacade")).save(member);
	}

	/** A user of 北京, with no role yet. */
	private static TBmsUserDTO user(String login, String password) throws Exception {
		// Every user made here gets the same department and location, so tests differ only by
		// login and password.
		TBmsUserDTO user = new TBmsUserDTO();
		user.setUserLoginName(login);
		user.setUserLoginPassword(password);
		user.setUserRealName(login);
		user.setUserStatus("1");
		user.setDeptid("D_TECH");
		user.setLocationid("L_BJ");
		((BmsUserFacade) app.bean("myBmsUserFacade")).save(user);
		// Returned after the save so the caller can read the generated id.
		return user;
	}

	@Test
	public void theFilterSignsOnAUserOfTheApplicationAndLetsGrantedUrisThrough() throws Exception {
		// A fresh session rather than user1, so the attributes checked below can only come from
		// this request.
		MockHttpSession session = app.signIn("user1", "user123");
		// as the menu opens it: the outer-system credential comes along as c_
		assertEquals("/WEB-INF/jsp/example/document/list.jsp",
				app.perform("POST", "/example/document/list.do", session, "c_", "credential").getForwardedUrl());
		// The filter stores the signed-on User under _SESSION_USER, and getUserDept holds the
		// location id L_BJ, not the department D_TECH set at creation.
		User user = (User) session.getAttribute("_SESSION_USER");
		assertEquals("user1", user.getUserLoginName());
		assertEquals("L_BJ", user.getUserDept());
		// The c_ parameter value is kept in the session as the current token.
		assertEquals("credential", session.getAttribute("_CURRENT_SESSION_TOKEN"));
		// A second request without c_ still passes, because the User already in the session is
		// enough.
		assertEquals("/WEB-INF/jsp/example/document/edit.jsp", app.perform("GET", "/example/document/beforeEdit.do", session).getForwardedUrl());
	}

	@Test
	public void theFilterRefusesUngrantedUrisAndUsersWithoutASession() throws Exception {
		// With no session there is no user, so the filter redirects and the action never forwards.
		MockHttpServletResponse anonymous = app.perform("GET", "/example/document/list.do", null);
		assertEquals(REFUSED, anonymous.getRedirectedUrl());
		assertNull(anonymous.getForwardedUrl());

		// granted F_DOC_Q (browse) only
		MockHttpSession reader = app.signIn("reader", "pw");
		// list.do belongs to F_DOC_Q and passes, while save.do and delete.do are registered but
		// ungranted and are refused.
		assertEquals("/WEB-INF/jsp/example/document/list.jsp", app.perform("GET", "/example/document/list.do", reader).getForwardedUrl());
		assertEquals(REFUSED, app.perform("POST", "/example/document/save.do", reader, "title", "x").getRedirectedUrl());
		assertEquals(REFUSED, app.perform("GET", "/example/document/delete.do?id=x", reader).getRedirectedUrl());

		// The document must exist before workflowNotice.do names it; the final check reads the
		// state from this same DTO after the request.
		DocumentDTO doc = new DocumentDTO("流程", "");
		DocumentFacade.getInstance().saveTX(doc);
		doc.setId("NOTICE1");
		// workflowNotice.do is registered by no function, so even reader reaches the action.
		MockHttpServletResponse unregistered = app.perform("GET", "/example/document/workflowNotice.do?beanId=NOTICE1&flowState=1", reader);
		assertNull("a URI no function registers passes", unregistered.getRedirectedUrl());
		// The action copied flowState=1 into the document's state.
		assertEquals("1", doc.getState());
	}

	/**
	 * A request whose generated audit templates run as a JSP container runs them: the page's EL
	 * against the request, printed to the response's writer.
	 */
	private static MockHttpServletRequest audited(String path, MockHttpSession session, String... params) {
		// The anonymous request changes only how dispatchers are made; every other behaviour is
		// MockHttpServletRequest's.
		MockHttpServletRequest request = new MockHttpServletRequest(app.servletContext, "POST", TestWebApp.CONTEXT_PATH + path) {
			@Override
			public RequestDispatcher getRequestDispatcher(final String page) {
				// Only pages under /WEB-INF/template/ are the audit templates; anything else gets
				// the default mock dispatcher.
				if (!page.startsWith("/WEB-INF/template/")) {
					return super.getRequestDispatcher(page);
				}
				return new MockRequestDispatcher(page) {
					@Override
					public void include(ServletRequest req, ServletResponse res) {
						// The super call records the included URL, which the audit test checks
						// with getIncludedUrl.
						super.include(req, res);
						try {
							// The template file is read from its real path in the servlet context
							// and decoded as GBK.
							String jsp = new String(Files.readAllBytes(new File(app.servletContext.getRealPath(page)).toPath()), "GBK");
							PageContextImpl pageContext = new PageContextImpl();
							// The page context wraps this request and response, so EL names such
							// as parameters resolve against the request being audited.
							pageContext.initialize(null, req, res, null, false, 0, false);
							// The regex is non-greedy and dot-all, so every <% ... %> block is
							// dropped even across lines; the remaining text is evaluated as one EL
							// string and printed to the response.
							res.getWriter().print(ExpressionEvaluatorManager.evaluate("page", jsp.replaceAll("(?s)<%.*?%>", ""), String.class, pageContext));
						} catch (Exception e) {
							// include cannot throw checked exceptions, so any read or EL failure
							// surfaces as an unchecked one and fails the test.
							throw new IllegalStateException(e);
						}
					}
				};
			}
		};
		// Context path, servlet path and session are set by hand because the filter decides on
		// them.
		request.setContextPath(TestWebApp.CONTEXT_PATH);
		request.setServletPath(path);
		request.setSession(session);
		// Parameters come as name/value pairs; an odd trailing name is dropped, so ("title", "x",
		// "y") adds only title=x.
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	private static TBmsAuditlogDTO auditRow(String url) {
		// Exactly one row per URL is asserted, so each audited URL may be performed only once in a
		// run.
		List rows = ((HibernateDaoSupport) app.bean("myBmsAuditlogDAO")).getHibernateTemplate().find("from TBmsAuditlogDTO where url = ?", url);
		assertEquals(1, rows.size());
		return (TBmsAuditlogDTO) rows.get(0);
	}

	@Test
	public void anAuditedRequestLeavesARowWithItsDescriptionAndSuccessAndItsPageStillGoesOut() throws Exception {
		// save.do is audited, so this request goes through the template dispatcher built by
		// audited.
		MockHttpServletRequest save = audited("/example/document/save.do", user1, "title", "季度报告", "content", "正文");
		MockHttpServletResponse response = app.perform(save);
		// Including the audit template does not replace the page: the forward to list.do still
		// stands.
		assertEquals("the page the user asked for", "/example/document/list.do", response.getForwardedUrl());
		assertEquals("/WEB-INF/template/DESC_AD_DOC_SAVE.jsp", response.getIncludedUrl());
		TBmsAuditlogDTO row = auditRow("/example/document/save.do");
		// The description embeds the id the save gave the document, read from the request
		// attribute "doc", then the title.
		assertEquals("保存文档 " + ((DocumentDTO) save.getAttribute("doc")).getId() + ": 季度报告", row.getOperateDesc());
		// 1 means the success template evaluated true.
		assertEquals(Long.valueOf(1), row.getSucessful());
		assertEquals("示例文档", row.getOperateEntry());
		assertEquals("保存", row.getOperateName());
		assertEquals("user1", row.getUserName());
		assertEquals("BMS", row.getAppCode());

		// Deleting an id that does not exist still writes an audit row.
		app.perform(audited("/example/document/delete.do", user1, "id", "nosuch"));
		row = auditRow("/example/document/delete.do");
		// Nothing follows the colon in the description here.
		assertEquals("删除文档 nosuch:", row.getOperateDesc());
		assertEquals("the success test fails: no such document", Long.valueOf(0), row.getSucessful());
	}

	@Test
	public void updatePwdChangesThePasswordOnlyWhenTheOldOneMatches() throws Exception {
		// A new user, so the test starts from a known password.
		user("pwuser", "old");
		IBmsService service = (IBmsService) app.bean("myBmsService");
		BmsUserFacade users = (BmsUserFacade) app.bean("myBmsUserFacade");
		// A wrong old password makes updatePwd return false and leaves the old password valid.
		assertFalse(service.updatePwd("pwuser", "wrong", "new"));
		assertNotNull(users.validateUser("pwuser", "old"));
		assertTrue(service.updatePwd("pwuser", "old", "new"));
		// validateUser returns null once the password no longer matches.
		assertNull(users.validateUser("pwuser", "old"));
		assertNotNull(users.validateUser("pwuser", "new"));
	}

	@Test
	public void eachTagOnSeededData() throws Exception {
		MockHttpServletRequest request = app.request("GET", "/example/document/list.do", user1);
		// Performing the request first runs it through the filter, so user1's session holds a
		// signed-on User for the tags.
		MockHttpServletResponse response = app.perform(request);
		MockPageContext page = new MockPageContext(app.servletContext, request, response);

		// as while IntegrateFilter lets the page be written
		WebAppContext.getInstance().init(request, response);
		// WebAppContext is set up by hand for UserCanView and is always destroyed in finally, so
		// later code never sees this request's context.
		try {
			UserCanView canView = new UserCanView();
			canView.setPageContext(page);
			canView.setUri("/example/document/delete.do");
			// A granted URI includes the body and sets page attribute userCanView to TRUE.
			assertEquals(Tag.EVAL_BODY_INCLUDE, canView.doStartTag());
			assertEquals(Boolean.TRUE, page.getAttribute("userCanView"));
			canView.setUri("/bms/adm/bmsrole/queryBmsRole.do");
			// A URI some function registers but user1 is not granted skips the body and sets
			// userCanView to FALSE.
			assertEquals("registered, not granted", Tag.SKIP_BODY, canView.doStartTag());
			assertEquals(Boolean.FALSE, page.getAttribute("userCanView"));
		} finally {
			WebAppContext.getInstance().destroy();
		}

		// With keyValue set, the tag loads one TBmsUserDTO by its key and, with no scope set,
		// stores it in page scope.
		HibernateLoad byKey = new HibernateLoad();
		byKey.setPageContext(page);
		byKey.setVar("user");
		byKey.setClsName(TBmsUserDTO.class.getName());
		byKey.setKeyValue("user1");
		byKey.doStartTag();
		byKey.doEndTag();
		assertEquals("张三", ((TBmsUserDTO) page.getAttribute("user")).getUserRealName());

		HibernateLoad byHql = new HibernateLoad();
		byHql.setPageContext(page);
		byHql.setVar("states");
		byHql.setScope("request");
		// The HQL has one positional parameter, supplied by addSQLParameter between doStartTag and
		// doEndTag, as a nested param tag would.
		byHql.setHql("from TBmsDomainvalueDTO v where v.tbTBmsDomainDTO.name = ? order by v.indexsequnce");
		byHql.doStartTag();
		byHql.addSQLParameter("DOC_DOMAIN_FUNC");
		byHql.doEndTag();
		// Scope "request" puts the list on the request, not the page.
		List states = (List) request.getAttribute("states");
		assertEquals(3, states.size());
		assertEquals("1", ((TBmsDomainvalueDTO) states.get(0)).getDomainvalue());

		// Ordering by INDEX_SEQUNCE makes the first row fixed, which the topOne check relies on.
		String sql = "SELECT DOMAIN_LABEL FROM T_BMS_DOMAINVALUE WHERE DOMAIN_NAME = 'DOC_DOMAIN_FUNC' ORDER BY INDEX_SEQUNCE";
		JdbcLoad all = new JdbcLoad();
		all.setPageContext(page);
		all.setVar("all");
		all.setScope("request");
		all.setSql(sql);
		all.doStartTag();
		all.doEndTag();
		// doFinally is called by hand, as the container would after doEndTag.
		all.doFinally();
		// Without topOne the tag stores a JSTL Result holding all rows.
		assertEquals(3, ((Result) request.getAttribute("all")).getRowCount());

		JdbcLoad first = new JdbcLoad();
		first.setPageContext(page);
		first.setVar("first");
		first.setScope("page");
		// With topOne the tag stores only the first row, as a Map from column name to value.
		first.setTopOne(true);
		first.setSql(sql);
		first.doStartTag();
		first.doEndTag();
		first.doFinally();
		assertEquals("topOne keeps the first row", "起草", ((Map) page.getAttribute("first")).get("DOMAIN_LABEL"));
	}

	@Test
	public void theLoadTagsTakeTheHqlFromTheBodyMaxRowsAloneAndPageScopeByDefault() throws Exception {
		// The page context is built on a request that is never performed, so the tags run with no
		// filter involved.
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockPageContext page = new MockPageContext(app.servletContext, app.request("GET", "/example/document/list.do", user1), response);

		// <bms:hibernateLoad var="states">from ...<bms:param value="DOC_DOMAIN_FUNC"/></bms:hibernateLoad>
		HibernateLoad byBody = new HibernateLoad();
		byBody.setPageContext(page);
		byBody.setVar("states");
		// The body content is set after doStartTag, in the container's order; with no setHql the
		// tag takes its HQL from the body.
		byBody.doStartTag();
		byBody.setBodyContent(new MockBodyContent("from TBmsDomainvalueDTO v where v.tbTBmsDomainDTO.name = ? order by v.indexsequnce", response));
		byBody.addSQLParameter("DOC_DOMAIN_FUNC");
		byBody.doEndTag();
		// No scope was set, so the list lands in page scope.
		assertEquals(3, ((List) page.getAttribute("states")).size());

		HibernateLoad firstTwo = new HibernateLoad();
		firstTwo.setPageContext(page);
		firstTwo.setVar("firstTwo");
		firstTwo.setHql("from TBmsDomainvalueDTO v where v.tbTBmsDomainDTO.name = ? order by v.indexsequnce");
		// maxRows 2 with no startRow keeps the first two of the three values.
		firstTwo.setMaxRows(2);
		firstTwo.doStartTag();
		firstTwo.addSQLParameter("DOC_DOMAIN_FUNC");
		firstTwo.doEndTag();
		assertEquals("maxRows without startRow", 2, ((List) page.getAttribute("firstTwo")).size());

		JdbcLoad first = new JdbcLoad();
		first.setPageContext(page);
		first.setVar("first");
		// No scope is set here either, so the first row is stored in page scope.
		first.setTopOne(true);
		first.setSql("SELECT DOMAIN_LABEL FROM T_BMS_DOMAINVALUE WHERE DOMAIN_NAME = 'DOC_DOMAIN_FUNC' ORDER BY INDEX_SEQUNCE");
		first.doStartTag();
		first.doEndTag();
		first.doFinally();
		assertEquals("起草", ((Map) page.getAttribute("first")).get("DOMAIN_LABEL"));
	}
}
