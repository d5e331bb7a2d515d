/*
 * Drives the department actions as admin through Answer, which posts a request and exposes its
 * forward, attributes, script and refusal. One application, one admin session and the department
 * facade serve every test. Because the session holds the department last opened in detail, each
 * add, edit and delete here is preceded by a detail post. The ids of new departments are looked up
 * afterwards through the facade, by name or by parent.
 */
package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.facade.BmsDeptFacade;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 6: the department screens. Add, edit and delete act on the department last opened in detail.
 */
public class DeptScreensTest {

	private static final String M = "/bms/adm/bmsdept/";
	private static final String RELOAD = "parent.parent.location.href=parent.parent.location.href;";
	private static TestWebApp app;
	/**
	 * One session for all tests, so each test opens its own detail before it acts rather than
	 * relying on a detail from another test.
	 */
	private static MockHttpSession admin;
	private static BmsDeptFacade depts;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		admin = app.signIn("admin", "admin123");
		depts = (BmsDeptFacade) app.bean("myBmsDeptFacade");
	}

	private static Answer post(String method, String... params) throws Exception {
		return Answer.post(app, admin, M + method + ".do", params);
	}

	/** opens parentid in detail and adds a child named name there; its id */
	private static String addChild(String parentid, String name) throws Exception {
		post("detailBmsDept", "id", parentid);
		assertEquals("parent.alert('保存成功!');" + RELOAD, post("addBmsDept", "name", name, "remark", "备注").script());
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("name", name));
		return ((TBmsDeptDTO) depts.list(limit).get(0)).getId();
	}

	@Test
	public void theTreeAndTheDetailOfADepartment() throws Exception {
		assertEquals("/WEB-INF/jsp/bmsdept/main.jsp", post("main").forward());
		Answer list = post("queryBmsDept");
		assertEquals("/WEB-INF/jsp/bmsdept/list.jsp", list.forward());
		String tree = (String) list.get("tree");
		assertTrue(tree, tree.startsWith("var node_D_ROOT = new WebFXTree(\"\\u603b\\u90e8\",\"javascript:sel('D_ROOT')\");\nroot = node_D_ROOT;\n"));
		assertTrue(tree, tree.contains("node_D_ROOT.add(node_D_TECH);"));

		Answer detail = post("detailBmsDept", "id", "D_TECH");
		assertEquals("/WEB-INF/jsp/bmsdept/view.jsp", detail.forward());
		assertEquals("技术部", ((TBmsDeptDTO) detail.get("m")).getName());
	}

	@Test
	public void addAndEditUnderTheDepartmentShownInDetail() throws Exception {
		String id = addChild("D_TECH", "测试组");
		// The detail opened before the add becomes the parent of the new department.
		assertEquals("D_TECH", depts.get(id).getParentid());

		post("detailBmsDept", "id", id);
		Answer before = post("beforeEditBmsDept");
		assertEquals("/WEB-INF/jsp/bmsdept/edit.jsp", before.forward());
		assertEquals("测试组", ((TBmsDeptDTO) before.get("m")).getName());
		assertEquals("alert('更新成功!');" + RELOAD, post("editBmsDept", "name", "质量组", "remark", "r2", "parentid", "D_ROOT").script());
		TBmsDeptDTO edited = depts.get(id);
		// The posted parentid D_ROOT is ignored, and the department stays under D_TECH.
		assertEquals("质量组 r2 D_TECH", edited.getName() + " " + edited.getRemark() + " " + edited.getParentid());

		assertEquals("请输入部门名称!", post("editBmsDept", "name", "").refusal());
		// A name made only of a space is refused just like an empty one.
		assertEquals("请输入部门名称!", post("addBmsDept", "name", " ").refusal());
	}

	@Test
	public void deleteRefusesAParentAUsedDepartmentAndTheRoot() throws Exception {
		String parent = addChild("D_TECH", "父组");
		String child = addChild(parent, "子组");
		post("detailBmsDept", "id", parent);
		assertEquals("该部门有下级部门，不能删除!", post("deleteBmsDept").refusal());

		// Puts a user in the child department through the user screen, so that the department
		// counts as used.
		Answer.post(app, admin, "/bms/adm/bmsuser/addBmsUser.do", "userLoginName", "inchild", "userLoginPassword", "pw", "userRealName", "子",
				"userEmail", "c@x", "deptid", child, "locationid", "L_BJ");
		post("detailBmsDept", "id", child);
		assertEquals("该部门下有用户，不能删除!", post("deleteBmsDept").refusal());

		// Saved with no parentid, so it counts as a root.
		TBmsDeptDTO root = new TBmsDeptDTO();
		root.setName("另一根");
		depts.save(root);
		post("detailBmsDept", "id", root.getId());
		assertEquals("根部门不能删除!", post("deleteBmsDept").refusal());

		post("detailBmsDept", "id", root.getId());
		post("addBmsDept", "name", "空组");
		LimitInfo limit = new LimitInfo();
		// The new department is the root's only child, so filtering by parent finds it.
		limit.addFilterProperty(HqlProperty.getEq("parentid", root.getId()));
		String empty = ((TBmsDeptDTO) depts.list(limit).get(0)).getId();
		post("detailBmsDept", "id", empty);
		assertEquals("parent.alert('删除成功!');" + RELOAD, post("deleteBmsDept").script());
		// The delete removed the record.
		assertNull(depts.get(empty));
	}

	@Test
	public void theUsersOfADepartment() throws Exception {
		Answer users = post("showUsers", "deptid", "D_TECH");
		assertEquals("/WEB-INF/jsp/bmsdept/showUsers.jsp", users.forward());
		// Joins the ids of the listed users with commas; the check is a substring match on user1.
		assertTrue(JoinHelper.join((List) users.get("userList"), ",", "id").contains("user1"));
	}
}
