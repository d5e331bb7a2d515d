package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsDeptFacade;
import com.melrolix.bms.adm.model.facade.BmsLocationFacade;
import com.melrolix.bms.adm.model.facade.BmsRoleFacade;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 7, the location screens, and job 12, the pickers. Add, edit, delete and the assignments act
 * on the location last opened in detail.
 */
public class LocationScreensTest {

	private static final String M = "/bms/adm/bmslocation/";
	private static final String RELOAD = "parent.parent.location.href=parent.parent.location.href;";
	private static TestWebApp app;
	private static MockHttpSession admin;
	private static BmsLocationFacade locations;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		admin = app.signIn("admin", "admin123");
		locations = (BmsLocationFacade) app.bean("myBmsLocationFacade");
	}

	private static Answer post(String method, String... params) throws Exception {
		return Answer.post(app, admin, M + method + ".do", params);
	}

	/** opens parentid in detail and adds a child named name there; its id */
	private static String addChild(String parentid, String name) throws Exception {
		post("detailBmsLocation", "id", parentid);
		assertEquals("parent.alert('保存成功!');" + RELOAD, post("addBmsLocation", "name", name, "remark", "").script());
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("name", name));
		return ((TBmsLocationDTO) locations.list(limit).get(0)).getId();
	}

	private static String ids(Answer answer, String list) {
		return JoinHelper.join((List) answer.get(list), ",", "id");
	}

	private static String checked(List users) {
		StringBuffer sb = new StringBuffer();
		for (Iterator it = users.iterator(); it.hasNext();) {
			TBmsUserDTO user = (TBmsUserDTO) it.next();
			sb.append(user.getId()).append(user.getChecked().length() > 0 ? "+ " : "- ");
		}
		return sb.toString().trim();
	}

	@Test
	public void theTreeAndTheDetailOfALocation() throws Exception {
		assertEquals("/WEB-INF/jsp/bmslocation/main.jsp", post("main").forward());
		String tree = (String) post("queryBmsLocation").get("tree");
		assertTrue(tree, tree.startsWith("var node_L_ROOT = new WebFXTree(\"\\u5168\\u56FD\",\"javascript:sel('L_ROOT')\");\nroot = node_L_ROOT;\n"));
		assertTrue(tree, tree.contains("node_L_ROOT.add(node_L_BJ);"));

		Answer detail = post("detailBmsLocation", "id", "L_BJ");
		assertEquals("/WEB-INF/jsp/bmslocation/view.jsp", detail.forward());
		assertEquals("全国/北京", ((TBmsLocationDTO) detail.get("m")).getStepinfo());
		assertEquals("true", detail.get("canVisit"));
		assertEquals("user1", ids(detail, "userlist"));
		assertNull(Answer.post(app, app.signIn("user1", "user123"), M + "detailBmsLocation.do", "id", "L_ROOT").get("canVisit"));
	}

	@Test
	public void addAndEditUnderTheLocationShownInDetail() throws Exception {
		String id = addChild("L_BJ", "海淀");
		assertEquals("L_BJ 全国/北京/海淀", locations.get(id).getParentid() + " " + locations.get(id).getStepinfo());

		post("detailBmsLocation", "id", id);
		assertEquals("海淀", ((TBmsLocationDTO) post("beforeEditBmsLocation").get("m")).getName());
		assertEquals("alert('更新成功!');" + RELOAD, post("editBmsLocation", "name", "海淀区", "remark", "r", "parentid", "L_ROOT").script());
		assertEquals("L_BJ 全国/北京/海淀区", locations.get(id).getParentid() + " " + locations.get(id).getStepinfo());
		assertEquals("请输入地区名称!", post("editBmsLocation", "name", "").refusal());

		// renaming a location renames the paths below it
		String child = addChild(id, "中关村");
		post("detailBmsLocation", "id", "L_BJ");
		post("editBmsLocation", "name", "北京市", "remark", "");
		assertEquals("全国/北京市/海淀区/中关村", locations.get(child).getStepinfo());
		post("editBmsLocation", "name", "北京", "remark", "");
	}

	@Test
	public void deleteRefusesAParentAUsedLocationAndTheRoot() throws Exception {
		String parent = addChild("L_BJ", "朝阳");
		String withUser = addChild(parent, "望京");
		String withRole = addChild(parent, "酒仙桥");
		post("detailBmsLocation", "id", parent);
		assertEquals("该地区有下级地区，不能删除!", post("deleteBmsLocation").refusal());

		Answer.post(app, admin, "/bms/adm/bmsuser/addBmsUser.do", "userLoginName", "wj", "userLoginPassword", "pw", "userRealName", "望",
				"userEmail", "w@x", "deptid", "D_TECH", "locationid", withUser);
		post("detailBmsLocation", "id", withUser);
		assertEquals("该地区下有用户，不能删除!", post("deleteBmsLocation").refusal());

		TBmsRoleDTO role = new TBmsRoleDTO();
		role.setName("酒仙桥角色");
		role.setLocationid(withRole);
		((BmsRoleFacade) app.bean("myBmsRoleFacade")).save(role);
		post("detailBmsLocation", "id", withRole);
		assertEquals("该地区下有角色，不能删除!", post("deleteBmsLocation").refusal());

		TBmsLocationDTO root = new TBmsLocationDTO();
		root.setName("海外");
		locations.save(root);
		post("detailBmsLocation", "id", root.getId());
		assertEquals("根地区不能删除!", post("deleteBmsLocation").refusal());

		String empty = addChild(root.getId(), "东京");
		post("detailBmsLocation", "id", empty);
		assertEquals("parent.alert('删除成功!');" + RELOAD, post("deleteBmsLocation").script());
		assertNull(locations.get(empty));
	}

	@Test
	public void usersAreAssignedByPickingByDepartmentAndRemoved() throws Exception {
		String id = addChild("L_BJ", "通州");
		post("detailBmsLocation", "id", id);
		assertEquals("/WEB-INF/jsp/bmslocation/toAddUserPage.jsp", post("addUserForLocationIdx", "id", id).forward());
		assertEquals("D_ROOT", ((TBmsDeptDTO) post("addUserForLocationIdx", "id", id).get("root")).getId());
		Answer tech = post("listUserForSel", "id", "D_TECH");
		assertEquals("/WEB-INF/jsp/bmslocation/listUserForSelEx.jsp", tech.forward());
		assertEquals("user1-", checked((List) tech.get("list")));

		assertEquals("submitForm('BmsUserExList2','list2')", post("addSelectedUser", "chks", "user1", "nochks", "").get("script"));
		assertEquals("user1+", checked((List) post("listUserForSel", "id", "D_TECH").get("list")));
		Answer selected = post("listSelectedUser", "id", id);
		assertEquals("/WEB-INF/jsp/bmslocation/listSelectedUser.jsp", selected.forward());
		assertEquals("user1", ids(selected, "list"));

		// a department with its subdepartments; an unticked user is removed
		assertEquals("submitForm('BmsUserExList2','list2');", post("addAllUser", "id", "D_ROOT").get("script"));
		assertEquals("admin1,user1", ids(post("listSelectedUser", "id", id), "list"));
		post("addSelectedUser", "chks", "", "nochks", "user1");
		assertEquals("admin1", ids(post("listSelectedUser", "id", id), "list"));
		post("addSelectedUser", "chks", "user1", "nochks", "");

		Answer removed = post("deleteSelectedUser", "nochks", "admin1");
		assertEquals("/WEB-INF/jsp/bmslocation/view.jsp", removed.forward());
		assertEquals("user1", ids(removed, "userlist"));

		Answer paged = post("listLocationUserForSel");
		assertEquals("/WEB-INF/jsp/bmslocation/listUsersForSel.jsp", paged.forward());
		assertEquals(2, ((Integer) paged.get("BmsUserExList_totalRows")).intValue());
		assertTrue(checked((List) paged.get("list")).contains("user1+"));
		assertEquals("parent.alert('保存成功!')", post("saveLocationUser", "chks", "admin1", "notChks", "user1").script());
		assertEquals("admin1", ids(post("detailBmsLocation"), "userlist"));
	}

	@Test
	public void theDepartmentTreeXmlGivesASourceToDepartmentsWithChildren() throws Exception {
		BmsDeptFacade depts = (BmsDeptFacade) app.bean("myBmsDeptFacade");
		TBmsDeptDTO qa = new TBmsDeptDTO();
		qa.setName("QA");
		qa.setParentid("D_TECH");
		depts.save(qa);
		TBmsDeptDTO leaf = new TBmsDeptDTO();
		leaf.setName("QA<1>");
		leaf.setParentid(qa.getId());
		depts.save(leaf);

		Answer root = post("listDeptChildsAjaxTree", "pid", "D_ROOT");
		assertNull(root.forward());
		assertTrue(root.response.getContentType().startsWith("application/xml"));
		assertEquals("<tree><tree text=\"&#25216;&#26415;&#37096;\" action=\"javascript:sel('D_TECH')\"  src=\"/bms" + M
				+ "listDeptChildsAjaxTree.do?pid=D_TECH\"  /></tree>", root.response.getContentAsString());
		String tech = post("listDeptChildsAjaxTree", "pid", "D_TECH").response.getContentAsString();
		assertTrue(tech, tech.contains("src=\"/bms" + M + "listDeptChildsAjaxTree.do?pid=" + qa.getId() + "\""));
		assertEquals("<tree><tree text=\"QA&lt;1&gt;\" action=\"javascript:sel('" + leaf.getId() + "')\" /></tree>",
				post("listDeptChildsAjaxTree", "pid", qa.getId()).response.getContentAsString());
	}

	@Test
	public void thePickersOfDepartmentLocationAndRoleUsers() throws Exception {
		Answer dept = Answer.post(app, admin, "/bms/adm/common/selDept.do");
		assertEquals("/WEB-INF/jsp/common/selDept.jsp", dept.forward());
		String tree = (String) dept.get("tree");
		assertTrue(tree, tree.contains("new WebFXTreeItem(\"\\u6280\\u672f\\u90e8\",\"javascript:setDeptForParent('D_TECH','\\u005cu6280\\u005cu672f\\u005cu90e8')\");"));

		MockHttpSession user1 = app.signIn("user1", "user123");
		Answer all = Answer.post(app, admin, "/bms/adm/common/selLocation.do");
		assertEquals("/WEB-INF/jsp/common/selLocation.jsp", all.forward());
		assertTrue(ids(all, "list").contains("L_ROOT"));
		assertEquals("L_BJ", ids(Answer.post(app, user1, "/bms/adm/common/selLocation.do"), "list"));

		Answer candidates = Answer.post(app, admin, "/bms/adm/common/selUserForRole.do", "roleid", "R_USER");
		assertEquals("/WEB-INF/jsp/common/listUserForSel.jsp", candidates.forward());
		assertTrue(ids(candidates, "list").contains("admin1"));
		assertFalse(ids(candidates, "list").contains("user1"));
		assertFalse(ids(Answer.post(app, user1, "/bms/adm/common/selUserForRole.do", "roleid", "R_USER"), "list").contains("admin1"));
	}
}
