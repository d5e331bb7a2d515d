/*
 * Runs the example document actions as user1, signed in once for the whole class, and checks each
 * by its forward and by the DocumentFacade singleton. get on that singleton returns the very DTO
 * the actions put on the request. perform posts in the shared session and asserts the forwarded
 * URL. The workflow notice goes through app.perform directly because it answers with an empty body
 * and no forward. stored places documents with fixed ids and states so that the list's filtering
 * by data rights can be checked. The second case then widens those rights by adding a code-table
 * value.
 */
package com.melrolix.bms.example.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.client.bean.WorkflowBinding;
import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.bms.domain.model.facade.BmsDomainvalueFacade;
import com.melrolix.bms.example.model.dto.DocumentDTO;
import com.melrolix.bms.example.model.facade.DocumentFacade;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 18: the example document module, reached by the ordinary user through IntegrateFilter.
 */
public class DocumentActionTest {

	private static final String JSP = "/WEB-INF/jsp/example/document/";
	private static final String LIST = "/example/document/list.do";
	private static TestWebApp app;
	/**
	 * One session shared by both cases and every perform call.
	 */
	private static MockHttpSession user1;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		user1 = app.signIn("user1", "user123");
	}

	private static MockHttpServletRequest perform(String path, String forwardedUrl, String... params) throws Exception {
		MockHttpServletRequest request = app.request("POST", path, user1, params);
		assertEquals(forwardedUrl, app.perform(request).getForwardedUrl());
		return request;
	}

	@Test
	public void aDocumentIsWrittenGivenAStateListedEditedAndDeleted() throws Exception {
		DocumentDTO doc = (DocumentDTO) perform("/example/document/save.do", LIST, "title", "报告", "content", "正文").getAttribute("doc");
		String id = doc.getId();
		// The facade hands back the same object, so later changes to doc are what the facade
		// holds.
		assertSame(doc, DocumentFacade.getInstance().get(id));
		// A new document has no state until a workflow notice gives it one.
		assertNull(doc.getState());

		// flowState=2 sets the state of the document named by beanId.
		MockHttpServletResponse notice = app.perform("GET", "/example/document/workflowNotice.do?beanId=" + id + "&flowState=2", user1);
		assertNull(notice.getForwardedUrl());
		assertEquals("", notice.getContentAsString());
		assertEquals("2", doc.getState());

		// The document is listed because state 2 is among user1's rights; a document with no state
		// is left out, as R0 shows in the next case.
		assertTrue(((List) perform(LIST, JSP + "list.jsp").getAttribute("list")).contains(doc));
		assertSame(doc, perform("/example/document/detail.do", JSP + "detail.jsp", "id", id).getAttribute("doc"));
		assertSame(doc, perform("/example/document/beforeEdit.do", JSP + "edit.jsp", "id", id).getAttribute("doc"));

		perform("/example/document/edit.do", LIST, "id", id, "title", "报告(改)", "content", "新正文");
		DocumentDTO edited = DocumentFacade.getInstance().get(id);
		assertEquals("报告(改)", edited.getTitle());
		assertEquals("新正文", edited.getContent());
		assertEquals("an edit keeps the workflow state, so the document stays listed", "2", edited.getState());

		MockHttpServletRequest started = perform("/example/document/startWorkflow.do", JSP + "initialized.jsp", "id", id);
		assertEquals("the local service has no workflow engine", "-1", started.getAttribute("entryId"));
		WorkflowBinding binding = (WorkflowBinding) started.getAttribute("binding");
		assertEquals(id, binding.getBeanId());
		assertEquals("user1", binding.getUserName());
		// The notice URL is the workflowNotice action that set the state above.
		assertEquals("/example/document/workflowNotice.do", binding.getNoticeUrl());

		perform("/example/document/update.do", JSP + "list.jsp", "id", id, "title", "报告(再改)", "content", "x");
		assertEquals("报告(再改)", DocumentFacade.getInstance().get(id).getTitle());
		assertEquals("an update keeps the workflow state too", "2", DocumentFacade.getInstance().get(id).getState());

		assertEquals(id, ((DocumentDTO) perform("/example/document/delete.do", LIST, "id", id).getAttribute("doc")).getId());
		assertNull(DocumentFacade.getInstance().get(id));
	}

	/**
	 * Changes made after saveTX reach the stored document because the facade keeps the object
	 * itself, as the first case's assertSame shows.
	 */
	private static DocumentDTO stored(String id, String state) {
		DocumentDTO doc = new DocumentDTO("状态 " + state, "");
		DocumentFacade.getInstance().saveTX(doc);
		// a readable id of the case's own in place of the one saveTX takes from the clock
		doc.setId(id);
		doc.setState(state);
		return doc;
	}

	@Test
	public void theListShowsOnlyDocumentsWhoseStateIsAmongTheUsersDataRights() throws Exception {
		// States null, 1, 3 and 9: only 1 and 3 are seeded values of DOC_DOMAIN_FUNC, so R1 and R3
		// are listed while R0 and R9 are not.
		DocumentDTO none = stored("R0", null), draft = stored("R1", "1"), done = stored("R3", "3"), other = stored("R9", "9");
		List list = (List) perform(LIST, JSP + "list.jsp").getAttribute("list");
		assertTrue(list.contains(draft) && list.contains(done));
		assertFalse(list.contains(none) || list.contains(other));

		TBmsDomainvalueDTO nine = new TBmsDomainvalueDTO();
		nine.setDomainname("DOC_DOMAIN_FUNC");
		nine.setDomainvalue("9");
		nine.setDomainlabel("归档");
		((BmsDomainvalueFacade) app.bean("myBmsDomainvalueFacade")).save(nine);
		// The next list call sees the new value 9 without a new sign-in, so the rights are looked
		// up when the list is built, not fixed when the user signs in.
		assertTrue("the rights are the code table's values", ((List) perform(LIST, JSP + "list.jsp").getAttribute("list")).contains(other));
	}
}
