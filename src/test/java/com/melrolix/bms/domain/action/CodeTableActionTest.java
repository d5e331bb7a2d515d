/*
 * Drives the code-table actions through TestWebApp as a signed-in admin and judges each one three
 * ways: by the JSP the request is forwarded to, by the attributes the action leaves on the
 * request, and by reading back through the domain facades. go is the single way in: it builds a
 * POST in the given session, performs it and asserts the forward. script narrows go to actions
 * answered by the commonMapping page and returns the script in its mping attribute. All cases
 * share the one TestWebApp built in start.
 */
package com.melrolix.bms.domain.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.domain.model.dto.TBmsDomainDTO;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.bms.domain.model.facade.BmsDomainFacade;
import com.melrolix.bms.domain.model.facade.BmsDomainvalueFacade;
import com.melrolix.common.web.action.CommonMapping;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 14: code tables, domains keyed by name and their values, and the BMSDOMAIN cache.
 */
public class CodeTableActionTest {

	/**
	 * Path prefixes for the domain actions and the domain-value actions; each action path is one
	 * of them plus the action name ending in .do.
	 */
	private static final String DOMAIN = "/bms/domain/bmsdomain/";
	private static final String VALUE = "/bms/domain/bmsdomainvalue/";
	private static TestWebApp app;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
	}

	/** Runs the request and checks where it went; the request keeps the action's attributes. */
	private static MockHttpServletRequest go(String forward, MockHttpSession session, String path, String... params) throws Exception {
		// The callers pass params as name, value pairs, e.g. "name", "COLOR", "remark", "颜色".
		MockHttpServletRequest request = app.request("POST", path, session, params);
		assertEquals(forward, app.perform(request).getForwardedUrl());
		return request;
	}

	/** Runs a request answered by commonMapping and gives its script. */
	private static String script(MockHttpSession session, String path, String... params) throws Exception {
		// go asserts the forward before the attribute is read, so an action that went elsewhere
		// fails on its URL rather than on the cast.
		return ((CommonMapping) go("/WEB-INF/jsp/common/commonMapping.jsp", session, path, params).getAttribute("mping")).getScript();
	}

	private static List values(String domain) throws Exception {
		// Reads the stored values straight from the facade bean, apart from any action, so the
		// checks see what was saved rather than what an action put on a request.
		return ((BmsDomainFacade) app.bean("myBmsDomainFacade")).listTBmsDomainvalueDTObyFK(domain);
	}

	@Test
	public void listsShowTheSeededDomainsAndValues() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		MockHttpServletRequest domains = go("/WEB-INF/jsp/bmsdomain/list.jsp", session, DOMAIN + "queryBmsDomain.do");
		List list = (List) domains.getAttribute("list");
		// Compares against a DTO built from the name alone, so this depends on TBmsDomainDTO
		// equality going by that name.
		assertTrue(list.contains(new TBmsDomainDTO("DOC_DOMAIN_FUNC")) && list.contains(new TBmsDomainDTO("USER_SEX")));
		assertEquals(new Integer(list.size()), domains.getAttribute("BmsDomainExList_totalRows"));

		MockHttpServletRequest values = go("/WEB-INF/jsp/bmsdomainvalue/list.jsp", session, VALUE + "queryBmsDomainvalue.do");
		TBmsDomainvalueDTO first = (TBmsDomainvalueDTO) ((List) values.getAttribute("list")).get(0);
		assertTrue("the value's domain comes with it", first.getTbTBmsDomainDTO().getName().length() > 0);
		// At least 5 because the seed holds 3 values for DOC_DOMAIN_FUNC and 2 for USER_SEX, the
		// counts checked in the refusal case.
		assertTrue(((Integer) values.getAttribute("BmsDomainvalueExList_totalRows")).intValue() >= 5);
	}

	@Test
	public void aDomainAndItsValuesAreAddedEditedShownAndDeletedWithConfirmation() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		go("/WEB-INF/jsp/bmsdomain/add.jsp", session, DOMAIN + "beforeAddBmsDomain.do");
		assertEquals("parent.alert('保存成功!');parent.location.href='/bms/bms/domain/bmsdomain/queryBmsDomain.do';",
				script(session, DOMAIN + "addBmsDomain.do", "name", "COLOR", "remark", "颜色"));
		go("/WEB-INF/jsp/bmsdomainvalue/add.jsp", session, VALUE + "beforeAddBmsDomainvalue.do?domainname=COLOR");
		// G is added with indexsequnce 2 before R with 1, so the later check that R comes first
		// proves the order follows indexsequnce and not insertion.
		script(session, VALUE + "addBmsDomainvalue.do", "domainname", "COLOR", "domainlabel", "绿", "domainvalue", "G", "indexsequnce", "2");
		script(session, VALUE + "addBmsDomainvalue.do", "domainname", "COLOR", "domainlabel", "红", "domainvalue", "R", "indexsequnce", "1");

		MockHttpServletRequest edit = go("/WEB-INF/jsp/bmsdomain/edit.jsp", session, DOMAIN + "beforeEditBmsDomain.do?name=COLOR");
		assertEquals("颜色", ((TBmsDomainDTO) edit.getAttribute("m")).getRemark());
		// USER_SEX is posted here, yet the assertions show the update lands on COLOR, the name
		// kept by beforeEdit, while USER_SEX keeps its remark.
		script(session, DOMAIN + "editBmsDomain.do", "name", "USER_SEX", "remark", "颜色表");
		assertEquals("the name kept by beforeEdit is the one updated", "性别", ((BmsDomainFacade) app.bean("myBmsDomainFacade")).get("USER_SEX").getRemark());

		MockHttpServletRequest view = go("/WEB-INF/jsp/bmsdomain/view.jsp", session, DOMAIN + "detailBmsDomain.do?name=COLOR");
		assertEquals("颜色表", ((TBmsDomainDTO) view.getAttribute("m")).getRemark());
		List list = (List) view.getAttribute("listTBmsDomainvalueDTO");
		assertEquals("in indexsequnce order", "R", ((TBmsDomainvalueDTO) list.get(0)).getDomainvalue());
		// Index 1 in indexsequnce order is G, so green is the id of the value G.
		String green = ((TBmsDomainvalueDTO) list.get(1)).getId();

		assertEquals("G", ((TBmsDomainvalueDTO) go("/WEB-INF/jsp/bmsdomainvalue/edit.jsp", session, VALUE + "beforeEditBmsDomainvalue.do?id=" + green).getAttribute("m")).getDomainvalue());
		// The posted id "other" is ignored; the detail view below shows the change applied to
		// green, the value chosen by beforeEdit.
		script(session, VALUE + "editBmsDomainvalue.do", "id", "other", "domainname", "COLOR", "domainlabel", "绿色", "domainvalue", "GREEN", "indexsequnce", "3");
		TBmsDomainvalueDTO shown = (TBmsDomainvalueDTO) go("/WEB-INF/jsp/bmsdomainvalue/view.jsp", session, VALUE + "detailBmsDomainvalue.do?id=" + green).getAttribute("m");
		assertEquals("绿色/GREEN/3/COLOR", shown.getDomainlabel() + "/" + shown.getDomainvalue() + "/" + shown.getIndexsequnce() + "/" + shown.getTbTBmsDomainDTO().getName());

		assertEquals(1, ((List) go("/WEB-INF/jsp/bmsdomainvalue/deleteConfirm.jsp", session, VALUE + "beforeDeleteBmsDomainvalue.do?ids=" + green).getAttribute("list")).size());
		// The ids posted name R, yet R is what remains, so the delete removes green, the value
		// confirmed just above.
		script(session, VALUE + "deleteBmsDomainvalue.do", "ids", ((TBmsDomainvalueDTO) list.get(0)).getId());
		assertEquals("only the confirmed value goes", "R", ((TBmsDomainvalueDTO) values("COLOR").get(0)).getDomainvalue());
		assertEquals(1, values("COLOR").size());

		assertEquals(new TBmsDomainDTO("COLOR"), ((List) go("/WEB-INF/jsp/bmsdomain/deleteConfirm.jsp", session, DOMAIN + "beforeDeleteBmsDomain.do?ids=COLOR").getAttribute("list")).get(0));
		// No ids are posted; the domain removed is the one confirmed on the line before.
		assertEquals("parent.alert('删除成功!');parent.location.href='/bms/bms/domain/bmsdomain/queryBmsDomain.do';", script(session, DOMAIN + "deleteBmsDomain.do"));
		assertNull(((BmsDomainFacade) app.bean("myBmsDomainFacade")).get("COLOR"));
		assertEquals("its values went with it", 0, values("COLOR").size());
	}

	@Test
	public void aDeleteWithoutConfirmationOrAnEditWithoutANameIsRefused() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		// Each of these three requests comes with no confirming beforeDelete or beforeEdit and
		// forwards to the error page; the counts after them show the seed untouched.
		go("/WEB-INF/jsp/common/error.jsp", session, DOMAIN + "deleteBmsDomain.do", "ids", "USER_SEX");
		go("/WEB-INF/jsp/common/error.jsp", session, VALUE + "deleteBmsDomainvalue.do", "ids", "DV_DOC_1");
		go("/WEB-INF/jsp/common/error.jsp", session, DOMAIN + "beforeEditBmsDomain.do");
		assertEquals(2, values("USER_SEX").size());
		assertEquals(3, values("DOC_DOMAIN_FUNC").size());
	}

	@Test
	public void theCodeTablesAreInTheApplicationFromStart() throws Exception {
		// The BMSDOMAIN map is read without any request: a domain name gives the List of its
		// values, and "&" plus the name gives a map from each value to its DTO, e.g. "3" to the
		// value labelled 已完成.
		Map cache = (Map) app.servletContext.getAttribute("BMSDOMAIN");
		List docValues = (List) cache.get("DOC_DOMAIN_FUNC");
		assertEquals(3, docValues.size());
		assertEquals("起草", ((TBmsDomainvalueDTO) docValues.get(0)).getLabel());
		assertEquals("已完成", ((TBmsDomainvalueDTO) ((Map) cache.get("&DOC_DOMAIN_FUNC")).get("3")).getLabel());
		assertEquals(2, ((List) cache.get("USER_SEX")).size());
	}

	@Test
	public void valuesAreFoundByDomainAndValue() throws Exception {
		BmsDomainvalueFacade facade = (BmsDomainvalueFacade) app.bean("myBmsDomainvalueFacade");
		// The value list mixes a bare 1 with a quoted '3' after a space, and both match: DV_DOC_1
		// and DV_DOC_3.
		List found = facade.getDomainValueWithDomainAndValue("DOC_DOMAIN_FUNC", "1, '3'");
		assertEquals(2, found.size());
		assertTrue(found.contains(new TBmsDomainvalueDTO("DV_DOC_1")) && found.contains(new TBmsDomainvalueDTO("DV_DOC_3")));
		assertEquals("only inside the named domain", 0, facade.getDomainValueWithDomainAndValue("USER_SEX", "1,3").size());
	}
}
