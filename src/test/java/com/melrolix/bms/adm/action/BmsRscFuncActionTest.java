package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dao.BmsRscFuncDAO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFacade;
import com.melrolix.bms.adm.model.facade.BmsRscFuncFacade;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

import org.apache.struts.Globals;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 9: the function tree, adding a child (a menu, or a function with its resources), edit,
 * detail and delete with their refusals.
 */
public class BmsRscFuncActionTest {

	private static final String FUNC = "/bms/adm/bmsrscfunc/";
	private static final String RELOAD = "parent.parent.location.href=parent.parent.location.href;";
	private static TestWebApp app;
	private static BmsRscFuncFacade funcs;
	private String forwarded;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		funcs = (BmsRscFuncFacade) app.bean("myBmsRscFuncFacade");
	}

	private MockHttpServletRequest perform(MockHttpSession session, String path, String... params) throws Exception {
		MockHttpServletRequest request = app.request("POST", path, session, params);
		forwarded = app.perform(request).getForwardedUrl();
		return request;
	}

	private static String script(MockHttpServletRequest request) {
		return ((CommonMapping) request.getAttribute("mping")).getScript();
	}

	private static String refusal(MockHttpServletRequest request) {
		return ((Exception) request.getAttribute(Globals.EXCEPTION_KEY)).getMessage();
	}

	private static TBmsRscFuncDTO named(String name) throws Exception {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("name", name));
		List list = funcs.list(limit);
		assertEquals(1, list.size());
		return funcs.get(((TBmsRscFuncDTO) list.get(0)).getId());
	}

	private static String resource(TBmsRscFuncDTO func, int i) {
		TBmsRscResourceDTO r = (TBmsRscResourceDTO) func.getTbTBmsRscResourceDTOList().get(i);
		return r.getName() + " " + r.getUrl() + " " + r.getLogPoint();
	}

	private String tree(MockHttpSession session) throws Exception {
		String tree = (String) perform(session, FUNC + "queryBmsRscFunc.do").getAttribute("tree");
		assertEquals("/WEB-INF/jsp/bmsrscfunc/list.jsp", forwarded);
		return tree;
	}

	private static void inOrder(String tree, String... lines) {
		for (int i = 1; i < lines.length; i++) {
			int before = tree.indexOf(lines[i - 1]);
			assertTrue(lines[i - 1] + " before " + lines[i], before >= 0 && before < tree.indexOf(lines[i]));
		}
	}

	@Test
	public void theTreeShowsSiblingsInSortidOrder() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		perform(admin, FUNC + "main.do");
		assertEquals("/WEB-INF/jsp/bmsrscfunc/main.jsp", forwarded);
		String tree = tree(admin);
		assertTrue(tree.startsWith("var node_F_ROOT = new WebFXTree(\"权限管理系统\",\"javascript:sel('F_ROOT')\");\nroot = node_F_ROOT;"));
		assertTrue(tree.contains("(\"系统管理\",\"javascript:sel('F_SYS')\",false,'\\u002fbms\\u002fimages\\u002ffolder.gif',"));
		inOrder(tree, "node_F_SYS.add(node_F_USER);", "node_F_SYS.add(node_F_DEPT);", "node_F_SYS.add(node_F_LOG);",
				"node_F_ROOT.add(node_F_CODE);");

		// a node moved to the front of its siblings is shown there
		TBmsRscFuncDTO log = funcs.get("F_LOG");
		log.setSortid(new Long(10100));
		funcs.update(log);
		inOrder(tree(admin), "node_F_SYS.add(node_F_LOG);", "node_F_SYS.add(node_F_USER);");
	}

	@Test
	public void addingAMenuAndAFunctionWithItsResources() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		perform(admin, FUNC + "detailBmsRscFunc.do?id=F_ROOT");
		perform(admin, FUNC + "beforeAddBmsRscFunc.do");
		assertEquals("/WEB-INF/jsp/bmsrscfunc/add.jsp", forwarded);
		assertEquals("parent.alert('保存成功!');" + RELOAD, script(perform(admin, FUNC + "addBmsRscFunc.do",
				"name", "报表", "menuFunc", "1", "icon", "/images/folder.gif", "outerAddr", "0")));
		TBmsRscFuncDTO menu = named("报表");
		assertEquals("F_ROOT", menu.getParentid());
		assertEquals(new Long(105), menu.getSortid());

		// the parent is the node last opened in detail, the rows are read in step
		perform(admin, FUNC + "detailBmsRscFunc.do?id=" + menu.getId());
		perform(admin, FUNC + "addBmsRscFunc.do", "name", "月报", "menuFunc", "0", "parentid", "F_SYS", "resourceName", "monthly",
				"resourceURI", "/report/monthly.do", "logPoint", "true", "resourceName", "export", "resourceURI", "/report/export.do",
				"logPoint", "false");
		TBmsRscFuncDTO func = named("月报");
		assertEquals(menu.getId(), func.getParentid());
		assertEquals(new Long(10501), func.getSortid());
		assertEquals("0", func.getMenuFunc());
		assertEquals("monthly /report/monthly.do true", resource(func, 0));
		assertEquals("export /report/export.do false", resource(func, 1));
		inOrder(tree(admin), "node_F_ROOT.add(node_F_APP);", "node_F_ROOT.add(node_" + menu.getId() + ");",
				"node_" + menu.getId() + ".add(node_" + func.getId() + ");");
	}

	@Test
	public void aChildIsRefusedUnderAFunctionAndANodeNeedsItsFields() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		perform(admin, FUNC + "detailBmsRscFunc.do?id=F_DEPT_Q");
		assertEquals("alert('“浏览部门” 不是菜单资源，不能增加子节点。');history.go(-1);",
				script(perform(admin, FUNC + "beforeAddBmsRscFunc.do")));

		perform(admin, FUNC + "detailBmsRscFunc.do?id=F_SYS");
		assertEquals("请输入功能名称!", refusal(perform(admin, FUNC + "addBmsRscFunc.do", "menuFunc", "1", "icon", "/i.gif")));
		assertEquals("菜单须有图标!", refusal(perform(admin, FUNC + "addBmsRscFunc.do", "name", "无图标", "menuFunc", "1")));
		assertEquals("外联系统须有适配器!", refusal(perform(admin, FUNC + "addBmsRscFunc.do", "name", "外联", "menuFunc", "0",
				"outerAddr", "1", "resourceName", "a", "resourceURI", "/a.do", "logPoint", "false")));
	}

	@Test
	public void editKeepsTheNodesPlaceAndReplacesItsResources() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		MockHttpServletRequest detail = perform(admin, FUNC + "detailBmsRscFunc.do?id=F_DOMAIN_M");
		assertEquals("/WEB-INF/jsp/bmsrscfunc/view.jsp", forwarded);
		assertEquals("维护代码域", ((TBmsRscFuncDTO) detail.getAttribute("m")).getName());
		assertEquals(6, ((List) detail.getAttribute("resourceList")).size());
		MockHttpServletRequest edit = perform(admin, FUNC + "beforeEditBmsRscFunc.do");
		assertEquals("/WEB-INF/jsp/bmsrscfunc/edit.jsp", forwarded);
		assertEquals(6, ((List) edit.getAttribute("resourceList")).size());

		assertEquals("alert('更新成功！');" + RELOAD, script(perform(admin, FUNC + "editBmsRscFunc.do", "name", "维护代码表",
				"menuFunc", "0", "parentid", "F_ROOT", "sortid", "5", "resourceName", "add", "resourceURI", "/d/add.do", "logPoint",
				"false", "resourceName", "del", "resourceURI", "/d/del.do", "logPoint", "true")));
		TBmsRscFuncDTO func = funcs.get("F_DOMAIN_M");
		assertEquals("维护代码表 F_DOMAIN 1020102", func.getName() + " " + func.getParentid() + " " + func.getSortid());
		assertEquals(2, func.getTbTBmsRscResourceDTOList().size());
		assertEquals("del /d/del.do true", resource(func, 1));
	}

	@Test
	public void deleteTakesResourcesAndGrantsAndRefusesParentsAndRoots() throws Exception {
		MockHttpSession admin = app.signIn("admin", "admin123");
		perform(admin, FUNC + "detailBmsRscFunc.do?id=F_USER_Q");
		assertEquals("parent.alert('删除成功!');" + RELOAD, script(perform(admin, FUNC + "deleteBmsRscFunc.do")));
		assertEquals(0, funcs.listByIds("F_USER_Q").size());
		assertEquals(0, funcs.listTBmsRscResourceDTObyFK("F_USER_Q").size());
		assertEquals(3, ((BmsRoleFacade) app.bean("myBmsRoleFacade")).listTBmsRoleFuncDTObyFK("R_USER").size());

		perform(admin, FUNC + "detailBmsRscFunc.do?id=F_USER");
		assertEquals("该功能已有子记录存在，不能删除。", refusal(perform(admin, FUNC + "deleteBmsRscFunc.do")));
		TBmsRscFuncDTO root = new TBmsRscFuncDTO();
		root.setName("另一根");
		funcs.save(root);
		try {
			perform(admin, FUNC + "detailBmsRscFunc.do?id=" + root.getId());
			assertEquals("已是系统根记录，不能删除.", refusal(perform(admin, FUNC + "deleteBmsRscFunc.do")));
		} finally {
			((BmsRscFuncDAO) app.bean("myBmsRscFuncDAO")).delete(root);
		}
	}
}
