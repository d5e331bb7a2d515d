/*
 * Servlet filter that gates each request by the session user. With no user, only the
 * comma-separated exceptUri paths pass. A user whose login name equals the configured admin name
 * passes every path. Other users pass only paths in their permitted-URI map, or paths absent from
 * the application's registered-URI list; everything else is redirected to authCheckFailed.jsp.
 * When LogConfigBean's listener is on and the path maps to a resource whose logPoint parses as
 * true, a log entry is built before the chain runs and saved after it returns. init must run first
 * because it sets the exceptUri list and the admin name.
 */
package com.melrolix.bms.filter;

import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsLogFacade;
import com.melrolix.bms.adm.model.facade.BmsLogFactory;
import com.melrolix.bms.config.LogConfigBean;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class CheckAuthFilter implements Filter {

	/**
	 * Login name read from the bms config key admin in init; a user with exactly this login name
	 * skips the per-URI permission check.
	 */
	private String superman;

	/**
	 * Raw comma-separated list of servlet paths that may be visited with no session user; while it
	 * is null, as after destroy, no anonymous path is let through.
	 */
	private String exceptUri;

	private static final Log log = LogFactory.getLog(CheckAuthFilter.class);

	/**
	 * Shared singleton whose listener state switches operation logging on or off for every request
	 * passing this filter.
	 */
	private LogConfigBean logConfig = LogConfigBean.getInstance();

	public void destroy() {
		this.exceptUri = null;
	}

	/**
	 * 
	 * 调用验证过滤器，如果发现访问用户没有被指定访问该资源链接的权限，则跳转至authCheckFailed.jsp失败界面
	 * 
	 */

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httprequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;

		// getSession() creates a session when none exists, so a first request finds no user and
		// takes the anonymous branch at the bottom.
		TBmsUserDTO user = (TBmsUserDTO) httprequest.getSession().getAttribute(
				BmsConsts.SESSION_USER);
		// 获得当前用户打开的URL: below the context path, decoded and without path parameters
		String checkUrl = httprequest.getServletPath()
				+ (httprequest.getPathInfo() == null ? "" : httprequest.getPathInfo());

		// All matching below uses this exact path; for a request to /bms/adm/user.do under context
		// /bms it is /adm/user.do, so keys in the URI maps and lists must not carry the context
		// path.
		if (log.isInfoEnabled()) {
			log.info(new StringBuffer("User ").append(
					httprequest.getRemoteAddr()).append(" visit uri:")
					.append(checkUrl).toString());
		}

		// 如果当前登录用户不是bms系统管理员或当前登录用户的权限中不包含当前打开URL
		if (user != null) {
			// equals is called on superman, so init must have loaded the admin name before any
			// logged-in request arrives.
			if (!this.superman.equals(user.getUserLoginName())) {
				// Access is granted only by a non-null value under the exact path in the user's
				// map; a key mapped to null counts as no permission.
				if (user.getUserCanVisitUriMap() != null
						&& user.getUserCanVisitUriMap().get(checkUrl) != null) {
					// The log facade bean and the resource map are fetched lazily, from the Spring
					// web context and the servlet context, on first use and then kept in instance
					// fields shared by all requests through this filter instance.
					if (myBmsLogFacade == null || resourceMap == null) {

						WebApplicationContext ctx = WebApplicationContextUtils
								.getWebApplicationContext(httprequest
										.getSession().getServletContext());
						myBmsLogFacade = (com.melrolix.bms.adm.model.facade.BmsLogFacade) ctx
								.getBean("myBmsLogFacade");
						// 得到之前保存的资源URL以及功能URL和动作的对应Map
						resourceMap = (Map) httprequest.getSession()
								.getServletContext().getAttribute(
										BmsConsts.APPLICATION_REG_URI_CACHE_MAP);
					}

					// Logging applies only when the listener is on and the path is a registered
					// resource; otherwise the request just continues down the chain.
					if (logConfig.isListenerState()
							&& resourceMap.containsKey(checkUrl)) {
						TBmsRscResourceDTO rDTO = (TBmsRscResourceDTO) resourceMap
								.get(checkUrl);
						TBmsLogDTO dto = null;
						// The record is filled before the chain runs, so its operating time marks
						// the start of the request; a logPoint that is null or anything other than
						// true (case ignored) turns logging off for that resource.
						if (java.lang.Boolean.parseBoolean(rDTO.getLogPoint())) {
							dto = BmsLogFactory.newLogDTO();
							dto.setBmsUser(user);
							dto.setUserId(user.getId());
							dto.setUserName(user.getUserLoginName());
							dto.setOperatingHours(new Date());
							dto.setOperationName(rDTO.getName());
							dto.setTheirApplication(BmsConsts.APPLICATION_NAME);
							dto.setIpAddr(httprequest.getRemoteAddr());
							dto.setUrloperation(rDTO.getUrl());
						}
						// The entry is saved only after the downstream chain returns, so an
						// exception thrown downstream leaves it unsaved; a failed save is only
						// printed and does not change the response.
						chain.doFilter(httprequest, httpResponse);
						if (java.lang.Boolean.parseBoolean(rDTO.getLogPoint())) {
							try {
								this.myBmsLogFacade.save(dto);
							} catch (AppException e) {
								e.printStackTrace();
							}
						}
						return;
					} else {
						chain.doFilter(httprequest, httpResponse);
						return;
					}

				} else {
					// 得到现在系统登记的各个资源URL
					List regUrl = (List) httprequest.getSession()
							.getServletContext().getAttribute(
									BmsConsts.APPLICATION_REG_URI_CACHE);

					// 如果当前的URL不在已经注册的URL列表中，则放其通行
					if (regUrl != null && regUrl.contains(checkUrl) == false) {
						// Reached for paths missing from the registered list: they are not under
						// permission control, so the request proceeds. If the list attribute is
						// null this branch is skipped and every unpermitted path is refused.
						chain.doFilter(httprequest, httpResponse);
						return;
					}

					if (log.isInfoEnabled()) {
						log
								.info("Can't service this uri for user bs user has't the auth.");
					}
					// The noauth=1 parameter separates a logged-in user lacking the permission
					// from the anonymous redirect below, which carries no parameter.
					httpResponse
							.sendRedirect(new StringBuffer(httprequest.getContextPath()).append(
									"/authCheckFailed.jsp?noauth=1")
									.toString());
					return;
				}

			} else {
				// The admin branch repeats the lazy lookup and logging flow of the permitted
				// branch but performs no permission check.
				if (this.myBmsLogFacade == null || this.resourceMap == null) {
					WebApplicationContext ctx = WebApplicationContextUtils
							.getWebApplicationContext(httprequest.getSession()
									.getServletContext());
					myBmsLogFacade = (com.melrolix.bms.adm.model.facade.BmsLogFacade) ctx
							.getBean("myBmsLogFacade");
					// 得到之前保存的资源URL以及功能URL和动作的对应Map
					resourceMap = (Map) httprequest.getSession()
							.getServletContext().getAttribute(
									BmsConsts.APPLICATION_REG_URI_CACHE_MAP);

				}

				if (logConfig.isListenerState()
						&& resourceMap.containsKey(checkUrl)) {
					TBmsRscResourceDTO rDTO = (TBmsRscResourceDTO) resourceMap
							.get(checkUrl);
					TBmsLogDTO dto = null;
					if (java.lang.Boolean.parseBoolean(rDTO.getLogPoint())) {

						dto = BmsLogFactory.newLogDTO();
						dto.setBmsUser(user);
						dto.setUserId(user.getId());
						dto.setUserName(user.getUserLoginName());
						dto.setOperatingHours(new Date());
						dto.setOperationName(rDTO.getName());
						dto.setTheirApplication(BmsConsts.APPLICATION_NAME);
						dto.setIpAddr(httprequest.getRemoteAddr());
						dto.setUrloperation(rDTO.getUrl());
					}
					chain.doFilter(httprequest, httpResponse);
					if (java.lang.Boolean.parseBoolean(rDTO.getLogPoint())) {
						try {
							this.myBmsLogFacade.save(dto);
						} catch (AppException e) {
							e.printStackTrace();
						}
					}
					return;
				} else {
					chain.doFilter(httprequest, httpResponse);
					return;
				}

			}
		} else {
			// Anonymous visitors: exceptUri is split on commas without trimming, so an entry
			// written as " /login.jsp" with a leading space never matches.
			if (this.exceptUri == null
					|| !Arrays.asList(this.exceptUri.split(",")).contains(checkUrl)) {
				httpResponse.sendRedirect(new StringBuffer(httprequest
						.getContextPath()).append("/authCheckFailed.jsp")
						.toString());
				return;
			} else {
				chain.doFilter(httprequest, httpResponse);
				return;
			}
		}

	}

	/**
	 * Both values are read once here; a missing exceptUri parameter leaves the field null, which
	 * sends every anonymous request to the failure page.
	 */
	public void init(FilterConfig config) throws ServletException {
		this.exceptUri = config.getInitParameter("exceptUri");

		this.superman = GlobalConfig.getProperty("bms", "admin");

	}

	/**
	 * Lazily filled caches; see the lookup in doFilter. destroy does not reset them.
	 */
	private com.melrolix.bms.adm.model.facade.BmsLogFacade myBmsLogFacade = null;
	private Map resourceMap = null;
}
