/*
 * Exercises the services the running application exports over RMI, each reached through a Spring
 * RmiProxyFactoryBean the way an outside system would reach it, and checks the answers against the
 * seeded data. proxy names each service by its interface's simple name on app.rmiPort, so every
 * interface tested must be bound in the registry under that name. Besides the remote calls, one
 * case runs the client CheckAuthFilter directly. Another compares a remote findAll with the same
 * call on the local impBmsDao bean.
 */
package com.melrolix.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrolix.TestWebApp;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.sustain.Limit;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.remoting.rmi.RmiProxyFactoryBean;

/**
 * Job 16: the com.melrolix.rmi services, called as another system does, through a Spring RMI
 * proxy on the registry of the running application.
 */
public class RmiServicesTest {

	private static TestWebApp app;

	@BeforeClass
	public static void start() throws Exception {
		app = new TestWebApp();
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> service) {
		RmiProxyFactoryBean factory = new RmiProxyFactoryBean();
		factory.setServiceUrl("rmi://127.0.0.1:" + app.rmiPort + "/" + service.getSimpleName());
		factory.setServiceInterface(service);
		// Must follow the URL and interface setters; it prepares the proxy that getObject then
		// returns.
		factory.afterPropertiesSet();
		return (T) factory.getObject();
	}

	@Test
	public void eachServiceGetsThroughTheExporter() throws Exception {
		IUser users = proxy(IUser.class);
		assertEquals("张三", users.get("user1").getUserRealName());
		assertEquals("admin", users.getAdministrator().getUserLoginName());
		assertEquals("技术部", proxy(IDept.class).get("D_TECH").getName());
		assertEquals("北京", proxy(ILocation.class).get("L_BJ").getName());
		assertEquals("普通用户", proxy(IRole.class).get("R_USER").getName());
		assertEquals("F_USER_Q", proxy(IRoleFunc.class).get("RF_USER_F_USER_Q").getTbTBmsRscFuncDTO().getId());
		assertEquals("用户管理", proxy(IRscFun.class).get("F_USER").getName());
		assertEquals("/bms/adm/bmsuser/queryBmsUser.do", proxy(IRscResource.class).get("F_USER_Q_1").getUrl());
		assertEquals("L_BJ", proxy(IUserLocations.class).get("UL_USER1_BJ").getTbTBmsLocationDTO().getId());
		assertEquals("R_USER", proxy(IUserRole.class).get("UR_USER1").getTbTBmsRoleDTO().getId());
		assertEquals("系统管理员", ((TBmsUserDTO) proxy(IBmsDao.class).get(TBmsUserDTO.class, "admin1")).getUserRealName());

		ILog logs = proxy(ILog.class);
		TBmsLogDTO log = new TBmsLogDTO();
		log.setUserId("user1");
		log.setOperationName("远程写入");
		logs.log(log);
		LimitInfo byOperation = new LimitInfo();
		byOperation.addFilterProperty(HqlProperty.getEq("operationName", "远程写入"));
		List written = logs.list(byOperation);
		// Exactly one row, since only the record just written carries this operation name in the
		// seed.
		assertEquals(1, written.size());
		assertEquals("user1", logs.get(((TBmsLogDTO) written.get(0)).getId()).getUserId());
	}

	@Test
	public void aListTakesItsLimitInfo() throws Exception {
		LimitInfo inBeijing = new LimitInfo();
		// The filter follows the user's location association down to its id.
		inBeijing.addFilterProperty(HqlProperty.getEq("tbTBmsLocationDTO.id", "L_BJ"));
		List list = proxy(IUser.class).list(inBeijing);
		assertEquals(1, list.size());
		assertEquals("user1", ((TBmsUserDTO) list.get(0)).getId());
	}

	@Test
	public void theClientFilterChecksTheUrlBelowTheContextWithoutPathParameters() throws Exception {
		com.melrolix.rmi.client.CheckAuthFilter filter = new com.melrolix.rmi.client.CheckAuthFilter();
		filter.init(new MockFilterConfig(app.servletContext));
		MockHttpServletRequest request = app.request("GET", "/bms/adm/bmsrole/queryBmsRole.do", app.signIn("user1", "user123"));
		// The URI has the context path in front and a ;jsessionid path parameter behind; the
		// redirect to authCheckFailed shows that the filter removed both and then refused
		// queryBmsRole.do to user1.
		request.setRequestURI(TestWebApp.CONTEXT_PATH + "/bms/adm/bmsrole/queryBmsRole.do;jsessionid=1");
		MockHttpServletResponse response = new MockHttpServletResponse();
		filter.doFilter(request, response, new MockFilterChain());
		assertEquals("/bms/authCheckFailed.jsp?noauth=1", response.getRedirectedUrl());
	}

	@Test
	public void canVisitedTakesTheUriThenTheUser() {
		IUser users = proxy(IUser.class);
		assertTrue(users.canVisited("/bms/adm/bmsuser/queryBmsUser.do", "user1"));
		assertFalse(users.canVisited("/bms/adm/bmsuser/addBmsUser.do", "user1"));
		// A URI that no function registers passes for a named user, but with a null user the same
		// URI is refused.
		assertTrue(users.canVisited("/bms/nowhere/page.do", "user1"));
		assertFalse(users.canVisited("/bms/nowhere/page.do", null));
	}

	@Test
	public void findAllWithALimitGivesOnePageAndItsFigures() {
		Limit limit = new Limit();
		limit.setCountHQL("select count(*) from TBmsUserDTO");
		limit.setQueryHQL("from TBmsUserDTO order by id");
		limit.setRowsDisplayed(1);
		// The seed has two users, ordered admin1 then user1; with one row per page, page 2 holds
		// user1.
		limit.setCurrentPage(2);
		List page = proxy(IBmsDao.class).findAll(limit);
		assertEquals(1, page.size());
		assertEquals("user1", ((TBmsUserDTO) page.get(0)).getId());

		// the figures are set on the server's copy of the Limit: seen here on the bean itself
		IBmsDao local = (IBmsDao) app.bean("impBmsDao");
		assertEquals(1, local.findAll(limit).size());
		// 2 users at 1 row per page give 2 pages; page 3, set next, lies past the end and yields
		// an empty list.
		assertEquals(2, limit.getTotalNumber());
		assertEquals(2, limit.getTotalPage());
		limit.setCurrentPage(3);
		assertTrue(local.findAll(limit).isEmpty());
	}
}
