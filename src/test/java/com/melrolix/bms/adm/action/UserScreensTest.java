/*
 * Exercises the user screens of the in-memory web app: list, add, edit, detail, delete, password
 * change and the locations a user may see. It checks forwards, returned scripts and refusals, and
 * then what the user facade stores. post prefixes the bmsuser path and takes the session
 * explicitly, so the same call serves the admin session and user1's own. Some screens act on what
 * an earlier request in the same session chose: deleteBmsUser removes the ids given to
 * beforeDeleteBmsUser, and saveUserLocations changes the user picked with selCanVisitLocation. One
 * admin session and one app are shared by all tests.
 */
package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFuncFacade;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 5: the user screens.
 */
public class UserScreensTest {

	private static final String M = "/bms/adm/bmsuser/";
	private static TestWebApp app;
	/**
	 * Signed in once at class start and used by most requests; tests that need a session with
	 * nothing chosen yet sign in again.
	 */
	private static MockHttpSession admin;
	private static BmsUserFacade users;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		admin = app.signIn("admin", "admin123");
		users = (BmsUserFacade) app.bean("myBmsUserFacade");
	}

	private static Answer post(MockHttpSession session, String method, String... params) throws Exception {
		return Answer.post(app, session, M + method + ".do", params);
	}

	/** adds a user as the add form posts it */
	private static Answer add(String login, String deptid) throws Exception {
		// Every field except the login name and the department is fixed: password pw, real name 名
		// plus the login, email login@localhost, status 1 and location L_BJ. An empty deptid gives
		// a refused add.
		return post(admin, "addBmsUser", "userLoginName", login, "userLoginPassword", "pw", "userRealName", "名" + login,
				"userEmail", login + "@localhost", "userSex", "女", "userMobile", "139", "userStatus", "1", "deptid", deptid, "locationid", "L_BJ");
	}

	/**
	 * Filters on an exact userLoginName match and takes the first row, or returns null when no
	 * user has that name; this is how a refused add is shown to have stored nothing.
	 */
	private static TBmsUserDTO byLogin(String login) throws Exception {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("userLoginName", login));
		List list = users.list(limit);
		return list.isEmpty() ? null : (TBmsUserDTO) list.get(0);
	}

	/**
	 * Maps each link to its far side: a user-location link to its location, and any other element,
	 * cast to a user-role link, to its role. It then joins the named property with commas, so a
	 * single L_BJ link with "id" gives "L_BJ".
	 */
	private static String linked(List links, String property) {
		List ids = new ArrayList();
		for (Iterator it = links.iterator(); it.hasNext();) {
			Object link = it.next();
			ids.add(link instanceof TBmsUserLocationsDTO ? (Object) ((TBmsUserLocationsDTO) link).getTbTBmsLocationDTO()
					: ((TBmsUserRoleDTO) link).getTbTBmsRoleDTO());
		}
		return JoinHelper.join(ids, ",", property);
	}

	@Test
	public void theListHoldsTheUsersOfTheSignedInUsersLocationsOnly() throws Exception {
		Answer all = post(admin, "queryBmsUser");
		assertEquals("/WEB-INF/jsp/bmsuser/list.jsp", all.forward());
		// The list is searched with a DTO built from the id alone, so the match rests on the DTO's
		// equals.
		assertTrue(((List) all.get("list")).contains(new TBmsUserDTO("admin1")));

		// user1's list, sorted by login name ascending, has a total row count equal to its size,
		// so it all fits on one page. Every listed user lies in L_BJ.
		Answer mine = post(app.signIn("user1", "user123"), "queryBmsUser", "BmsUserExList_s_userLoginName", "asc");
		List list = (List) mine.get("list");
		assertEquals(list.size(), ((Integer) mine.get("BmsUserExList_totalRows")).intValue());
		assertTrue(list.contains(new TBmsUserDTO("user1")));
		for (Iterator it = list.iterator(); it.hasNext();) {
			assertEquals("L_BJ", ((TBmsUserDTO) it.next()).getTbTBmsLocationDTO().getId());
		}
	}

	@Test
	public void addSavesTheUserAndRefusesATakenNameOrAMissingField() throws Exception {
		post(admin, "queryBmsUser");
		assertEquals("parent.alert('保存成功!');parent.location.href='/bms/bms/adm/bmsuser/queryBmsUser.do';",
				add("lisi", "D_TECH").script());
		TBmsUserDTO saved = byLogin("lisi");
		assertEquals("名lisi", saved.getUserRealName());
		assertEquals("技术部", saved.getTbTBmsDeptDTO().getName());
		assertEquals("北京", saved.getTbTBmsLocationDTO().getName());

		// A second add with the same login is refused by script. An add with an empty department
		// is refused with a message and leaves no user named nodept.
		assertEquals("parent.alert('已有同名用户存在，保存失败!');", add("lisi", "D_TECH").script());
		assertEquals("请选择部门!", add("nodept", "").refusal());
		assertNull(byLogin("nodept"));
	}

	@Test
	public void editStoresEveryPostedFieldAndRefusesATakenName() throws Exception {
		add("zhao", "D_TECH");
		String id = byLogin("zhao").getId();
		Answer before = post(admin, "beforeEditBmsUser", "id", id);
		assertEquals("/WEB-INF/jsp/bmsuser/edit.jsp", before.forward());
		assertEquals("zhao", ((TBmsUserDTO) before.get("m")).getUserLoginName());

		// Every posted field, including password, status, department and location, must be stored;
		// they are read back through the facade and joined into one string.
		assertEquals("parent.alert('保存成功!');parent.location.href='/bms/bms/adm/bmsuser/queryBmsUser.do';",
				post(admin, "editBmsUser", "userLoginName", "zhao", "userLoginPassword", "pw2", "userRealName", "赵六", "userEmail", "z@x",
						"userSex", "男", "userMobile", "138", "userStatus", "0", "deptid", "D_ROOT", "locationid", "L_ROOT").script());
		TBmsUserDTO m = users.get(id);
		assertEquals("pw2 赵六 z@x 男 138 0 D_ROOT L_ROOT", m.getUserLoginPassword() + " " + m.getUserRealName() + " " + m.getUserEmail() + " "
				+ m.getUserSex() + " " + m.getUserMobile() + " " + m.getUserStatus() + " " + m.getTbTBmsDeptDTO().getId() + " " + m.getTbTBmsLocationDTO().getId());

		// Taking the login name admin is refused, and the user keeps the name zhao.
		assertEquals("parent.alert('已有同名用户存在，保存失败!');", post(admin, "editBmsUser", "userLoginName", "admin", "userLoginPassword", "pw",
				"userRealName", "x", "userEmail", "x", "deptid", "D_ROOT", "locationid", "L_ROOT").script());
		assertEquals("zhao", users.get(id).getUserLoginName());
	}

	@Test
	public void detailShowsTheUserWithItsRolesAndLocations() throws Exception {
		Answer detail = post(admin, "detailBmsUser", "id", "user1");
		assertEquals("/WEB-INF/jsp/bmsuser/view.jsp", detail.forward());
		assertEquals("张三", ((TBmsUserDTO) detail.get("m")).getUserRealName());
		assertEquals("R_USER", linked((List) detail.get("listTBmsUserRoleDTO"), "id"));
		assertEquals("L_BJ", linked((List) detail.get("listTBmsUserLocationsDTO"), "id"));
	}

	@Test
	public void deleteAfterConfirmationRemovesAUserWithItsLinks() throws Exception {
		add("qian", "D_TECH");
		String id = byLogin("qian").getId();
		// selCanVisitLocation picks the user whose locations the next saveUserLocations replaces;
		// ticking L_BJ and unticking L_ROOT leaves that one link.
		post(admin, "selCanVisitLocation", "userid", id);
		post(admin, "saveUserLocations", "chks", "L_BJ", "notChks", "L_ROOT");
		assertEquals("L_BJ", linked(users.listTBmsUserLocationsDTObyFK(id), "id"));

		post(admin, "queryBmsUser");
		// The ids posted to the confirm page are what the following deleteBmsUser removes, since
		// it posts no ids of its own.
		Answer confirm = post(admin, "beforeDeleteBmsUser", "ids", id);
		assertEquals("/WEB-INF/jsp/bmsuser/deleteConfirm.jsp", confirm.forward());
		assertEquals("qian", JoinHelper.join((List) confirm.get("list"), ",", "userLoginName"));
		assertEquals("parent.alert('删除成功!');parent.location.href='/bms/bms/adm/bmsuser/queryBmsUser.do';", post(admin, "deleteBmsUser").script());
		assertNull(users.get(id));
		// Deleting the user also removes its location links.
		assertTrue(users.listTBmsUserLocationsDTObyFK(id).isEmpty());
	}

	@Test
	public void changePasswordChecksTheOldAndTheRepeatedNewPassword() throws Exception {
		MockHttpSession session = app.signIn("user1", "user123");
		assertEquals("/WEB-INF/jsp/bmsuser/beforeChangePass.jsp", post(session, "beforeChangePassword").forward());
		// The refusals are checked in turn: an empty old password, a new one of a single space,
		// which counts as missing, two different new passwords, and then a wrong old one.
		assertEquals("请输入原密码!", post(session, "changePassword", "oldPass", "", "newPass1", "a", "newPass2", "a").refusal());
		assertEquals("请输入新密码!", post(session, "changePassword", "oldPass", "user123", "newPass1", " ", "newPass2", " ").refusal());
		assertEquals("两次输入的新密码不一致!", post(session, "changePassword", "oldPass", "user123", "newPass1", "a", "newPass2", "b").refusal());
		assertEquals("原密码错误!", post(session, "changePassword", "oldPass", "wrong", "newPass1", "a", "newPass2", "a").refusal());

		assertEquals("parent.$('msgInfo').innerHTML = '更改成功!';",
				post(session, "changePassword", "oldPass", "user123", "newPass1", "new123", "newPass2", "new123").script());
		// The change stores the new password and keeps the department.
		TBmsUserDTO stored = users.get("user1");
		assertEquals("new123", stored.getUserLoginPassword());
		assertEquals("D_TECH", stored.getTbTBmsDeptDTO().getId());
		// The password is set back to user123 in a fresh session, so the other tests can still
		// sign in as user1.
		post(app.signIn("user1", "new123"), "changePassword", "oldPass", "new123", "newPass1", "user123", "newPass2", "user123");
	}

	@Test
	public void theVisibleLocationsAreMarkedAndReplacedByWhatIsTicked() throws Exception {
		add("sun", "D_TECH");
		String id = byLogin("sun").getId();
		// The user is picked and given L_BJ alone; reopening the page then lists both locations
		// with only L_BJ checked.
		post(admin, "selCanVisitLocation", "userid", id);
		post(admin, "saveUserLocations", "chks", "L_BJ", "notChks", "L_ROOT");

		Answer page = post(admin, "selCanVisitLocation", "userid", id);
		assertEquals("/WEB-INF/jsp/bmsuser/listCanVisitLocation.jsp", page.forward());
		List locations = (List) page.get("list");
		assertEquals(2, locations.size());
		for (Iterator it = locations.iterator(); it.hasNext();) {
			TBmsLocationDTO location = (TBmsLocationDTO) it.next();
			assertEquals(location.getId(), "L_BJ".equals(location.getId()), location.isChecked());
		}

		// all ticked: nothing unticked, still one link each
		assertEquals("parent.alert('提交成功!');", post(admin, "saveUserLocations", "chks", "L_ROOT,L_BJ", "notChks", "").script());
		// With both ticked there is one link per location, 2 in all; a later save with L_ROOT
		// ticked and L_BJ unticked leaves L_ROOT only.
		assertEquals(2, users.listTBmsUserLocationsDTObyFK(id).size());
		post(admin, "saveUserLocations", "chks", "L_ROOT", "notChks", "L_BJ");
		assertEquals("L_ROOT", linked(users.listTBmsUserLocationsDTObyFK(id), "id"));

		// a user chosen first, and only locations the signed-in user may see
		assertEquals("参数错误!", post(app.signIn("admin", "admin123"), "saveUserLocations", "chks", "L_BJ", "notChks", "").refusal());
		// R_USER is granted F_USER_L so that user1 may use these screens, and admin first resets
		// the user to L_BJ alone.
		TBmsRoleFuncDTO grant = new TBmsRoleFuncDTO();
		grant.setTbTBmsRoleDTO(new TBmsRoleDTO("R_USER"));
		grant.setTbTBmsRscFuncDTO(new TBmsRscFuncDTO("F_USER_L"));
		((BmsRoleFuncFacade) app.bean("myBmsRoleFuncFacade")).save(grant);
		post(admin, "saveUserLocations", "chks", "L_BJ", "notChks", "L_ROOT");
		MockHttpSession user1 = app.signIn("user1", "user123");
		post(user1, "selCanVisitLocation", "userid", id);
		// user1 ticks both L_BJ and L_ROOT, yet only L_BJ, the location user1 can see, is stored.
		post(user1, "saveUserLocations", "chks", "L_BJ,L_ROOT", "notChks", "");
		assertEquals("L_BJ", linked(users.listTBmsUserLocationsDTObyFK(id), "id"));
	}
}
