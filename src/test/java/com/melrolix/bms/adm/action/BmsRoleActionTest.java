/*
 * Drives the role screens of a test web application with POST requests and checks the forwarded
 * JSP, the request attributes and the JavaScript answers that the actions leave. One application
 * and the role facade are built once for the class, and each test signs in on its own. The perform
 * helper records the forwarded URL of its latest request in a field, and the assertions read that
 * field right after the call. Several steps depend on state the actions keep in the session: the
 * role opened for edit, the role opened for granting, the ids picked for deletion and the last
 * list query. New role ids are cut from the success script of the add action, so a test can go on
 * to edit, grant, list or delete that role.
 */
package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFacade;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.adm.model.facade.BmsUserLocationsFacade;
import com.melrolix.common.web.action.CommonMapping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.Globals;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 8: roles (list within the user's locations, add, edit, detail, delete), their members and
 * their grants, as a member then sees them.
 */
public class BmsRoleActionTest {

	/**
	 * Action path prefix inside the application; the answer scripts carry it after "/bms", which
	 * is why the expected strings build it that way.
	 */
	private static final String ROLE = "/bms/adm/bmsrole/";
	/**
	 * Static and built once, so records added by one test stay visible to the others; each test
	 * gives its roles their own names.
	 */
	private static TestWebApp app;
	private static BmsRoleFacade roles;
	/**
	 * Overwritten by every perform call, so it must be read before the next request.
	 */
	private String forwarded;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		roles = (BmsRoleFacade) app.bean("myBmsRoleFacade");
	}

	/**
	 * The params alternate name and value. A name given more than once, such as tree_chk, posts
	 * all of its values. The request is returned so that the attributes the action set on it can
	 * be read.
	 */
	private MockHttpServletRequest perform(MockHttpSession session, String path, String... params) throws Exception {
		MockHttpServletRequest request = app.request("POST", path, session, params);
		forwarded = app.perform(request).getForwardedUrl();
		return request;
	}

	private static String script(MockHttpServletRequest request) {
		// The actions answer with a script held on the CommonMapping stored under "mping".
		return ((CommonMapping) request.getAttribute("mping")).getScript();
	}

	private static String refusal(MockHttpServletRequest request) {
		// A refused request leaves its exception under the Struts exception key, and its message
		// is the text the user sees. If nothing was refused the attribute is null and this throws
		// NullPointerException, which fails the test.
		return ((Exception) request.getAttribute(Globals.EXCEPTION_KEY)).getMessage();
	}

	/** the new role's id, from the answer that opens its edit form */
	private String addRole(MockHttpSession session, String name, String locationid) throws Exception {
		String answer = script(perform(session, ROLE + "addBmsRole.do", "name", name, "locationid", locationid));
		// The answer is the assertion message, so a failure shows the whole script.
		assertTrue(answer, answer.startsWith("parent.alert('保存成功!');parent.location.href='/bms" + ROLE
				+ "beforeEditBmsRole.do?id="));
		// The answer ends in "';", so the id runs from just after "?id=" up to the last two
		// characters. For example, "...beforeEditBmsRole.do?id=R42';" yields "R42".
		return answer.substring(answer.indexOf("?id=") + 4, answer.length() - 2);
	}

	/** role names or user login names (of users or of member links) */
	private static List names(List list) {
		List names = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			// Member links are unwrapped to their user, so lists of users and lists of links
			// compare by login name.
			if (o instanceof TBmsUserRoleDTO) {
				o = ((TBmsUserRoleDTO) o).getTbTBmsUserDTO();
			}
			// An element that is not a role, a user or a member link fails here with
			// ClassCastException.
			names.add(o instanceof TBmsRoleDTO ? ((TBmsRoleDTO) o).getName() : ((TBmsUserDTO) o).getUserLoginName());
		}
		return names;
	}

	@Test
	public void addEditAndDetailOfARole() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		// Each refusal leaves out one field: first the location is empty, then the name is
		// missing.
		assertEquals("请选择角色所属地区!", refusal(perform(admin, ROLE + "addBmsRole.do", "name", "无地区", "locationid", "")));
		assertEquals("请输入角色名称!", refusal(perform(admin, ROLE + "addBmsRole.do", "locationid", "L_BJ")));
		String id = addRole(admin, "审核员", "L_BJ");

		// Opening the edit form stores this role in the session as the target of the edit that
		// follows.
		MockHttpServletRequest edit = perform(admin, ROLE + "beforeEditBmsRole.do?id=" + id);
		assertEquals("/WEB-INF/jsp/bmsrole/edit.jsp", forwarded);
		assertEquals("北京", ((TBmsRoleDTO) edit.getAttribute("m")).getTbTBmsLocationDTO().getName());
		// the role opened for edit is updated, whatever id the form posts
		assertEquals("parent.alert('更新成功!');parent.location.href='/bms" + ROLE + "beforeEditBmsRole.do?id=" + id + "';",
				script(perform(admin, ROLE + "editBmsRole.do", "id", "R_USER", "name", "复核员", "locationid", "L_ROOT")));
		// R_USER keeps its seeded name even though its id was posted.
		assertEquals("普通用户", roles.get("R_USER").getName());

		MockHttpServletRequest detail = perform(admin, ROLE + "detailBmsRole.do?id=" + id);
		assertEquals("/WEB-INF/jsp/bmsrole/view.jsp", forwarded);
		TBmsRoleDTO m = (TBmsRoleDTO) detail.getAttribute("m");
		assertEquals("复核员", m.getName());
		// The detail shows the edit moved the role to L_ROOT as well as renaming it.
		assertEquals("全国", m.getTbTBmsLocationDTO().getName());
	}

	@Test
	public void membersAreOfferedAddedAndRemoved() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		String id = addRole(admin, "值班员", "L_BJ");
		// Offers only the users that are not yet members of the role.
		MockHttpServletRequest offer = perform(admin, ROLE + "listNotCheckedUsers.do?roleid=" + id);
		assertEquals("/WEB-INF/jsp/bmsrole/notCheckedUserList.jsp", forwarded);
		assertTrue(names((List) offer.getAttribute("notCheckedUserList")).contains("user1"));

		// An empty users list is refused.
		assertEquals("参数错误!", refusal(perform(admin, ROLE + "saveOrUpdateRoleUsers.do", "roleid", id, "users", "")));
		// users takes comma-separated user ids, while names reads login names, so the user with id
		// admin1 later shows up as admin.
		assertEquals("alert('提交成功');parent.location.reload();",
				script(perform(admin, ROLE + "saveOrUpdateRoleUsers.do", "roleid", id, "users", "user1,admin1", "authChilds", "1")));
		MockHttpServletRequest members = perform(admin, ROLE + "listRoleUsers.do?roleid=" + id);
		assertEquals("/WEB-INF/jsp/bmsrole/listUserForRole.jsp", forwarded);
		assertEquals(id, members.getAttribute("roleid"));
		List list = (List) members.getAttribute("list");
		assertEquals(2, list.size());
		// The authChilds value of 1 is stored as authadm "1" on the link; only the first link is
		// checked.
		assertEquals("1", ((TBmsUserRoleDTO) list.get(0)).getAuthadm());
		List offered = names((List) perform(admin, ROLE + "listNotCheckedUsers.do?roleid=" + id).getAttribute("notCheckedUserList"));
		assertFalse(offered.contains("user1") || offered.contains("admin"));

		// names keeps the order of the list, so its index finds the link that belongs to user1.
		TBmsUserRoleDTO user1 = (TBmsUserRoleDTO) list.get(names(list).indexOf("user1"));
		// The delete takes the id of the link, not of the user.
		assertEquals("parent.alert('删除成功');parent.location.reload();",
				script(perform(admin, ROLE + "deleteRoleUsers.do?id=" + user1.getId())));
		assertEquals("[admin]", names(roles.listTBmsUserRoleDTObyFK(id)).toString());
	}

	@Test
	public void deletingARoleTakesItsMembersAndGrantsWithIt() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		// Run first so that the session holds this query for the delete answer to return to.
		perform(admin, ROLE + "queryBmsRole.do");
		String id = addRole(admin, "临时", "L_BJ");
		perform(admin, ROLE + "saveOrUpdateRoleUsers.do", "roleid", id, "users", "user1");
		// Opens the role for granting; the grant post that follows carries no role id and applies
		// to this role.
		perform(admin, ROLE + "beforeDefineRscForBmsRole.do?id=" + id);
		perform(admin, ROLE + "defineRscForBmsRole.do", "tree_chk", "F_USER_Q");
		MockHttpServletRequest detail = perform(admin, ROLE + "detailBmsRole.do?id=" + id);
		assertEquals("[user1]", names((List) detail.getAttribute("listTBmsUserRoleDTO")).toString());
		assertEquals(1, ((List) detail.getAttribute("listTBmsRoleFuncDTO")).size());

		// Stores the picked ids in the session, which is why the delete posts none.
		MockHttpServletRequest confirm = perform(admin, ROLE + "beforeDeleteBmsRole.do?ids=" + id);
		assertEquals("/WEB-INF/jsp/bmsrole/deleteConfirm.jsp", forwarded);
		assertEquals("[临时]", names((List) confirm.getAttribute("list")).toString());
		// back to the list last queried
		assertEquals("parent.alert('删除成功!');parent.location.href='/bms" + ROLE + "queryBmsRole.do';",
				script(perform(admin, ROLE + "deleteBmsRole.do")));
		assertNull(roles.get(id));
		assertEquals(0, roles.listTBmsUserRoleDTObyFK(id).size());
		assertEquals(0, roles.listTBmsRoleFuncDTObyFK(id).size());
		// The grants of another role are left as they were.
		assertEquals(4, roles.listTBmsRoleFuncDTObyFK("R_USER").size());
	}

	@Test
	public void aMemberSeesAndOpensJustTheGrantedFunctionsWithinItsLocations() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		String id = addRole(admin, "资源员", "L_BJ");
		addRole(admin, "全国资源员", "L_ROOT");
		// The new user's id is assigned by save and read back below.
		TBmsUserDTO zhao = new TBmsUserDTO();
		zhao.setUserLoginName("zhao");
		zhao.setUserLoginPassword("pw");
		zhao.setUserRealName("赵六");
		zhao.setUserStatus("1");
		zhao.setDeptid("D_TECH");
		zhao.setLocationid("L_BJ");
		((BmsUserFacade) app.bean("myBmsUserFacade")).save(zhao);
		// Gives the user sight of the L_BJ location only, which limits the role list it gets
		// later.
		TBmsUserLocationsDTO sees = new TBmsUserLocationsDTO();
		sees.setUserid(zhao.getId());
		sees.setLocationid("L_BJ");
		((BmsUserLocationsFacade) app.bean("myBmsUserLocationsFacade")).save(sees);
		perform(admin, ROLE + "saveOrUpdateRoleUsers.do", "roleid", id, "users", zhao.getId());

		// The tree is script that ends each function item with its id and its checked flag.
		String tree = (String) perform(admin, ROLE + "beforeDefineRscForBmsRole.do?id=" + id).getAttribute("tree");
		assertEquals("/WEB-INF/jsp/bmsrole/definedRscForRole.jsp", forwarded);
		assertTrue(tree.contains("var node_F_ROLE = new WebFXTreeItem(\"角色管理\""));
		assertTrue(tree.contains("new WebFXCheckBoxTreeItem(\"浏览角色\",\"javascript:sel('F_ROLE_Q')\",'F_ROLE_Q',false);"));
		// Posting no tree_chk values is refused.
		assertEquals("请勾择授权项!", refusal(perform(admin, ROLE + "defineRscForBmsRole.do")));
		assertEquals("parent.alert('授权成功');", script(perform(admin, ROLE + "defineRscForBmsRole.do",
				"tree_chk", "F_ROLE_Q", "tree_chk", "F_RES_Q", "tree_chk", "F_USER_Q")));
		// saving again replaces the grants
		perform(admin, ROLE + "defineRscForBmsRole.do", "tree_chk", "F_ROLE_Q", "tree_chk", "F_RES_Q");
		tree = (String) perform(admin, ROLE + "beforeDefineRscForBmsRole.do?id=" + id).getAttribute("tree");
		// After the second save, F_USER_Q is no longer checked.
		assertTrue(tree.contains("'F_ROLE_Q',true);") && tree.contains("'F_RES_Q',true);") && tree.contains("'F_USER_Q',false);"));

		MockHttpSession member = app.signIn("zhao", "pw");
		// The left menu holds only the menus of functions granted to the user's roles.
		String menu = (String) perform(member, "/bms/adm/left.do").getAttribute("tree");
		assertTrue(menu.contains("node_F_SYS.add(node_F_ROLE);") && menu.contains("node_F_SYS.add(node_F_RES);"));
		assertFalse(menu.contains("node_F_USER") || menu.contains("node_F_DOC") || menu.contains("node_F_CODE"));
		MockHttpServletRequest list = perform(member, ROLE + "queryBmsRole.do");
		assertEquals("/WEB-INF/jsp/bmsrole/list.jsp", forwarded);
		List visible = names((List) list.getAttribute("list"));
		assertTrue(visible.contains("资源员") && visible.contains("普通用户"));
		// This role was added under L_ROOT, which the user does not see.
		assertFalse("a role of another location", visible.contains("全国资源员"));
		// The total row count agrees with the list, so it counts the same location-limited rows.
		assertEquals(new Integer(visible.size()), list.getAttribute("BmsRoleExList_totalRows"));
		// F_RES_Q was granted, so the resource list opens.
		perform(member, "/bms/adm/bmsrscresource/queryBmsRscResource.do");
		assertEquals("/WEB-INF/jsp/bmsrscresource/list.jsp", forwarded);
		for (String refused : new String[] { ROLE + "beforeAddBmsRole.do", "/bms/adm/bmsuser/queryBmsUser.do" }) {
			// Actions that were not granted redirect to the auth-failure page, even for a GET.
			assertEquals("/bms/authCheckFailed.jsp?noauth=1", app.perform("GET", refused, member).getRedirectedUrl());
		}
	}
}
