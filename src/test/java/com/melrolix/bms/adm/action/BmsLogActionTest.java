/*
 * Tests the access-log screens against one shared application started once for the class. Fourteen
 * log rows with fixed times are saved first. The tests then post to the log actions with a
 * signed-in admin session and read the row count and rows from the request attributes. The first
 * test also adds rows of today, and tests may run in any order. For that reason, counts that span
 * every row are taken from the facade at assertion time and not written as fixed numbers.
 */
package com.melrolix.bms.adm.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.bms.adm.model.facade.BmsLogFacade;
import com.melrolix.bms.config.LogConfigBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * Job 13: switching the access log, its list by date range (also while paging), its detail.
 */
public class BmsLogActionTest {

	private static final String LOG = "/bms/adm/bmslog/";
	/**
	 * Shared by all tests, so rows written by one test remain for the others.
	 */
	private static TestWebApp app;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
		// rows of 2021-02-28 23:00, 2021-03-01 00:00, 11 x 2021-03-01 10:00, 2021-03-02 00:00
		String[] times = { "2021-02-28 23:00", "2021-03-01 00:00", "2021-03-02 00:00" };
		// The first three rows take times[0..2] and the other eleven take 10:00 of 2021-03-01,
		// giving fourteen rows.
		for (int i = 0; i < 14; i++) {
			TBmsLogDTO log = new TBmsLogDTO();
			log.setUserName("old");
			log.setOperatingHours(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(i < 3 ? times[i] : "2021-03-01 10:00"));
			((BmsLogFacade) app.bean("myBmsLogFacade")).save(log);
		}
	}

	private static MockHttpServletRequest perform(MockHttpSession session, String path, String... params) throws Exception {
		MockHttpServletRequest request = app.request("POST", LOG + path, session, params);
		app.perform(request);
		return request;
	}

	private static int total(MockHttpServletRequest request) {
		return ((Integer) request.getAttribute("BmsLogExList_totalRows")).intValue();
	}

	/**
	 * Today shifted by plus days in the JVM's time zone, e.g. day(1) is tomorrow as yyyy-MM-dd.
	 */
	private static String day(int plus) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
	}

	@Test
	public void theAdministratorSwitchesLoggingOnAddsAUserAndFindsTheRowForToday() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		// LogConfigBean is a singleton, so logging is switched off in finally. Without that, a
		// failure here would leave it on and later requests of every test would add rows.
		try {
			MockHttpServletRequest on = perform(session, "switchLogger.do");
			assertEquals("running", on.getAttribute("state"));
			assertTrue(LogConfigBean.getInstance().isListenerState());
			assertEquals("停止监控", perform(session, "queryBmslog.do").getAttribute("loggerState"));
			app.perform("POST", "/bms/adm/bmsuser/addBmsUser.do", session, "userLoginName", "wangwu", "userLoginPassword", "pw",
					"userRealName", "王五", "userEmail", "ww@localhost", "userStatus", "1", "deptid", "D_TECH", "locationid", "L_BJ");
			MockHttpServletRequest off = app.request("GET", LOG + "switchLogger.do", session);
			assertEquals("/WEB-INF/jsp/bmslog/switch.jsp", app.perform(off).getForwardedUrl());
			assertEquals("stop", off.getAttribute("state"));
		} finally {
			LogConfigBean.getInstance().setListenerState(false);
		}
		MockHttpServletRequest list = perform(session, "storeQueryTime.do", "logdateBegin", day(0), "logdateEnd", day(1));
		assertEquals("启动监控", list.getAttribute("loggerState"));
		// While logging was on, only the user addition left a row dated today.
		assertEquals(1, total(list));
		TBmsLogDTO row = (TBmsLogDTO) ((List) list.getAttribute("list")).get(0);
		assertEquals("新增用户: wangwu (王五)", row.getObjectDesc());
		assertEquals("/bms/adm/bmsuser/addBmsUser.do", row.getUrloperation());

		MockHttpServletRequest detail = app.request("GET", LOG + "detailBmsLog.do?id=" + row.getId(), session);
		assertEquals("/WEB-INF/jsp/bmslog/detail.jsp", app.perform(detail).getForwardedUrl());
		assertEquals("是", ((TBmsLogDTO) detail.getAttribute("log")).getIsSuccessStr());
		assertEquals("admin", ((TBmsLogDTO) detail.getAttribute("log")).getUserName());

		assertEquals("a range that ends today holds no row of today", 0, total(perform(session, "storeQueryTime.do", "logdateBegin", day(-1), "logdateEnd", day(0))));
	}

	@Test
	public void theDateRangeStaysInForceWhileTheListPages() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		MockHttpServletRequest first = perform(session, "storeQueryTime.do", "logdateBegin", "2021-03-01", "logdateEnd", "2021-03-02");
		// Thirteen rows: 03-01 00:00, eleven at 10:00 and 03-02 00:00. The 02-28 23:00 row falls
		// outside.
		assertEquals("both days' midnights are inside", 13, total(first));
		// The first page holds ten rows.
		assertEquals(10, ((List) first.getAttribute("list")).size());
		// eXtremeComponents table parameters ask for table BmsLogExList, 10 rows per page, page 2.
		// That leaves 13 - 10 = 3 rows while the stored range still applies.
		MockHttpServletRequest second = app.request("POST", LOG + "queryBmslog.do", session, "ec_i", "BmsLogExList", "BmsLogExList_crd", "10", "BmsLogExList_p", "2");
		assertEquals("/WEB-INF/jsp/bmslog/list.jsp", app.perform(second).getForwardedUrl());
		assertEquals(13, total(second));
		assertEquals(3, ((List) second.getAttribute("list")).size());
		// A newly signed-in session stored no range, so its total equals every row in the facade.
		assertEquals("another session has no range", ((BmsLogFacade) app.bean("myBmsLogFacade")).list(null).size(),
				total(perform(app.signIn("admin", "admin123"), "queryBmslog.do")));
	}

	@Test
	public void aSingleBoundIsStrictAndABadDateOrMissingIdIsRefused() throws Exception {
		MockHttpSession session = app.signIn("admin", "admin123");
		// With only an end of 03-01, the 00:00 row on that boundary is excluded, leaving only the
		// 02-28 23:00 row.
		assertEquals("before 2021-03-01 00:00 only", 1, total(perform(session, "storeQueryTime.do", "logdateEnd", "2021-03-01")));
		// With only a start of 03-01, the 02-28 23:00 row and the boundary row at 00:00 are
		// excluded, hence two fewer than all rows.
		assertEquals("after 2021-03-01 00:00 only", ((BmsLogFacade) app.bean("myBmsLogFacade")).list(null).size() - 2,
				total(perform(session, "storeQueryTime.do", "logdateBegin", "2021-03-01")));
		// A date not in yyyy-MM-dd form ends on the error page.
		assertEquals("/WEB-INF/jsp/common/error.jsp", app.perform("POST", LOG + "storeQueryTime.do", session, "logdateBegin", "1.3.2021").getForwardedUrl());
		MockHttpServletRequest noId = app.request("GET", LOG + "detailBmsLog.do", session);
		assertEquals("/WEB-INF/jsp/common/error.jsp", app.perform(noId).getForwardedUrl());
		// The attribute name is Struts' Globals.EXCEPTION_KEY, under which the action's exception
		// is stored for error.jsp.
		assertEquals("参数错误!", ((Exception) noId.getAttribute("org.apache.struts.action.EXCEPTION")).getMessage());
	}
}
