/*
 * Runs one list, add, edit, detail and delete round on each of four administration modules through
 * a single crud method, which builds every path, JSP name and expected script from the module and
 * entity names. The module's facade is fetched from the application by the name "my" + entity +
 * "Facade", and its list method is called by reflection to find the added record and its id. The
 * edit posts the id of a seeded record, and each check confirms that the record opened for edit
 * changed while the seeded one kept its value. The delete is tried in a new session, where it is
 * refused, and then in the session that ran the confirmation step.
 */
package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFuncFacade;
import com.melrolix.bms.adm.model.facade.BmsRscResourceFacade;
import com.melrolix.bms.adm.model.facade.BmsUserLocationsFacade;
import com.melrolix.bms.adm.model.facade.BmsUserRoleFacade;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.Globals;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Jobs 10 and 11: resources, role-function, user-role and user-location records, each listed,
 * added, edited, shown and deleted after confirmation.
 */
public class BmsRscResourceAndLinkActionTest {

	/**
	 * Built once and shared by the four tests, so totals are always read fresh at the start of
	 * each round.
	 */
	private static TestWebApp app;
	private String forwarded;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
	}

	/**
	 * Per-module assertions on the detail record "m", given as anonymous classes.
	 */
	private interface Check {
		void check(Object m) throws Exception;
	}

	private MockHttpServletRequest perform(MockHttpSession session, String path, String... params) throws Exception {
		MockHttpServletRequest request = app.request("POST", path, session, params);
		forwarded = app.perform(request).getForwardedUrl();
		return request;
	}

	private static String script(MockHttpServletRequest request) {
		return ((CommonMapping) request.getAttribute("mping")).getScript();
	}

	/** property, value, property, value, ... */
	private static LimitInfo where(String... pairs) {
		LimitInfo limit = new LimitInfo();
		// A trailing name without a value is skipped because the loop needs i + 1 in range;
		// where("a", "1", "b") gives one filter.
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			limit.addFilterProperty(HqlProperty.getEq(pairs[i], pairs[i + 1]));
		}
		return limit;
	}

	/**
	 * The list, add, edit, detail and delete of one module, each answer back to its list; the
	 * added record is the one found, after the edit the detail passes check.
	 */
	private void crud(String module, String entity, String[] add, LimitInfo found, String[] edit, Check check) throws Exception {
		// A new sign-in per round keeps the edit and delete targets of other rounds out of this
		// session.
		MockHttpSession admin = app.signIn("admin", "admin123");
		String path = "/bms/adm/" + module + "/";
		String jsp = "/WEB-INF/jsp/" + module + "/";
		// The script every save, update and delete of the module must answer with.
		String back = "parent.location.href='/bms" + path + "query" + entity + ".do';";
		MockHttpServletRequest list = perform(admin, path + "query" + entity + ".do");
		assertEquals(jsp + "list.jsp", forwarded);
		int total = ((Integer) list.getAttribute(entity + "ExList_totalRows")).intValue();
		// A page holds at most ten rows: 23 rows show 10, and 4 rows show 4.
		assertEquals(Math.min(total, 10), ((List) list.getAttribute("list")).size());

		perform(admin, path + "beforeAdd" + entity + ".do");
		assertEquals(jsp + "add.jsp", forwarded);
		assertEquals("parent.alert('保存成功!');" + back, script(perform(admin, path + "add" + entity + ".do", add)));
		assertEquals(new Integer(total + 1), perform(admin, path + "query" + entity + ".do").getAttribute(entity + "ExList_totalRows"));
		Object facade = app.bean("my" + entity + "Facade");
		// The facade needs a public list(LimitInfo), and found must match exactly one record, so
		// its filter values must be unique among the rows.
		List added = (List) facade.getClass().getMethod("list", LimitInfo.class).invoke(facade, found);
		assertEquals(1, added.size());
		// The id is read as a bean property, which works for each module's record type.
		String id = (String) PropertyUtils.getProperty(added.get(0), "id");

		// Opens the record whose id was found; the edit post below applies to it, not to the id it
		// posts.
		perform(admin, path + "beforeEdit" + entity + ".do?id=" + id);
		assertEquals(jsp + "edit.jsp", forwarded);
		assertEquals("parent.alert('更新成功!');" + back, script(perform(admin, path + "edit" + entity + ".do", edit)));
		MockHttpServletRequest detail = perform(admin, path + "detail" + entity + ".do?id=" + id);
		assertEquals(jsp + "view.jsp", forwarded);
		check.check(detail.getAttribute("m"));

		// deleting needs the confirmation step of this session first
		assertEquals("参数错误!", ((Exception) perform(app.signIn("admin", "admin123"), path + "delete" + entity + ".do")
				.getAttribute(Globals.EXCEPTION_KEY)).getMessage());
		// Picks the id for deletion in this session, so the delete that follows needs no
		// parameters.
		assertEquals(1, ((List) perform(admin, path + "beforeDelete" + entity + ".do?ids=" + id).getAttribute("list")).size());
		assertEquals(jsp + "deleteConfirm.jsp", forwarded);
		assertEquals("parent.alert('删除成功!');" + back, script(perform(admin, path + "delete" + entity + ".do")));
		// The count returns to its value from before the add.
		assertEquals(new Integer(total), perform(admin, path + "query" + entity + ".do").getAttribute(entity + "ExList_totalRows"));
	}

	@Test
	public void resources() throws Exception {
		// The new resource is made under F_ROLE_Q, and the edit moves it to F_ROLE_M, whose name
		// the check reads.
		crud("bmsrscresource", "BmsRscResource", new String[] { "name", "export", "url", "/x/export.do", "logPoint", "true", "funcid",
				"F_ROLE_Q" }, where("url", "/x/export.do"), new String[] { "id", "F_USER_Q_1", "name", "export2", "url", "/x/export2.do",
				"logPoint", "false", "funcid", "F_ROLE_M" }, new Check() {
			public void check(Object m) throws Exception {
				TBmsRscResourceDTO r = (TBmsRscResourceDTO) m;
				assertEquals("export2 /x/export2.do false 维护角色", r.getName() + " " + r.getUrl() + " " + r.getLogPoint() + " "
						+ r.getTbTBmsRscFuncDTO().getName());
				// the record opened for edit is updated, whatever id the form posts
				assertEquals("queryBmsUser", ((BmsRscResourceFacade) app.bean("myBmsRscResourceFacade")).get("F_USER_Q_1").getName());
			}
		});
	}

	@Test
	public void roleFunctionRecords() throws Exception {
		// Found by its function F_LOG_Q; the edit points it at F_LOG_S, while RF_USER_F_PWD_C
		// keeps F_PWD_C.
		crud("bmsrolefunc", "BmsRoleFunc", new String[] { "roleid", "R_USER", "funcid", "F_LOG_Q" }, where("tbTBmsRscFuncDTO.id",
				"F_LOG_Q"), new String[] { "id", "RF_USER_F_PWD_C", "roleid", "R_USER", "funcid", "F_LOG_S" }, new Check() {
			public void check(Object m) throws Exception {
				assertEquals("日志开关", ((TBmsRoleFuncDTO) m).getTbTBmsRscFuncDTO().getName());
				assertEquals("F_PWD_C", ((BmsRoleFuncFacade) app.bean("myBmsRoleFuncFacade")).get("RF_USER_F_PWD_C").getTbTBmsRscFuncDTO()
						.getId());
			}
		});
	}

	@Test
	public void userRoleRecords() throws Exception {
		// Added with authadm 0 and edited to 1; the posted UR_USER1 keeps 0.
		crud("bmsuserrole", "BmsUserRole", new String[] { "roleid", "R_USER", "userid", "admin1", "authadm", "0" },
				where("tbTBmsUserDTO.id", "admin1"), new String[] { "id", "UR_USER1", "roleid", "R_USER", "userid", "admin1", "authadm", "1" },
				new Check() {
			public void check(Object m) throws Exception {
				TBmsUserRoleDTO ur = (TBmsUserRoleDTO) m;
				// The user with id admin1 has the login name admin.
				assertEquals("admin 普通用户 1", ur.getTbTBmsUserDTO().getUserLoginName() + " " + ur.getTbTBmsRoleDTO().getName() + " "
						+ ur.getAuthadm());
				assertEquals("0", ((BmsUserRoleFacade) app.bean("myBmsUserRoleFacade")).get("UR_USER1").getAuthadm());
			}
		});
	}

	@Test
	public void userLocationRecords() throws Exception {
		// Found by user and location together; the edit moves it to L_BJ, while UL_ADMIN_ROOT
		// keeps L_ROOT.
		crud("bmsuserlocations", "BmsUserLocations", new String[] { "userid", "user1", "locationid", "L_ROOT" },
				where("tbTBmsUserDTO.id", "user1", "tbTBmsLocationDTO.id", "L_ROOT"), new String[] { "id", "UL_ADMIN_ROOT", "userid", "user1",
				"locationid", "L_BJ" }, new Check() {
			public void check(Object m) throws Exception {
				TBmsUserLocationsDTO ul = (TBmsUserLocationsDTO) m;
				assertEquals("user1 北京", ul.getTbTBmsUserDTO().getUserLoginName() + " " + ul.getTbTBmsLocationDTO().getName());
				assertEquals("L_ROOT", ((BmsUserLocationsFacade) app.bean("myBmsUserLocationsFacade")).get("UL_ADMIN_ROOT")
						.getTbTBmsLocationDTO().getId());
			}
		});
	}
}
