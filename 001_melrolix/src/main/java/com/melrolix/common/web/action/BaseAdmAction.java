package com.melrolix.common.web.action;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.web.limit.HqlProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Base of the administration actions. Action and path attributes are kept in the session, one map
 * per module (the mapping's path without its method), so they last across the requests of one
 * module.
 */
public abstract class BaseAdmAction extends BaseFrontAction {

	private static final String ACTION_ATTRIBUTES = "_ACTION_ATTRIBUTES_";
	private static final String PATH_ATTRIBUTES = "_PATH_ATTRIBUTES_";

	/**
	 * Whether the signed-in user is the administrator named in bms.properties.
	 */
	protected boolean isSuperman(HttpServletRequest request) {
		return GlobalConfig.getProperty("bms", "admin").equals(getUser(request).getUserLoginName());
	}

	protected ActionContext getActionContext(HttpServletRequest request) {
		return new ActionContext(request);
	}

	/**
	 * The URI of another method of the same module, e.g. /bms/bms/adm/bmsuser/queryBmsUser.do.
	 */
	protected String getRealUri(ActionMapping mapping, String method) {
		return getServlet().getServletContext().getContextPath() + module(mapping.getPath()) + "/" + method + ".do";
	}

	protected void setActionAttribute(HttpServletRequest request, String name, Object value) {
		attributes(request, ACTION_ATTRIBUTES).put(name, value);
	}

	protected Object getActionAttribute(HttpServletRequest request, String name) {
		return attributes(request, ACTION_ATTRIBUTES).get(name);
	}

	protected void setPathAttribute(HttpServletRequest request, String name, Object value) {
		attributes(request, PATH_ATTRIBUTES).put(name, value);
	}

	protected Object getPathAttribute(HttpServletRequest request, String name) {
		return attributes(request, PATH_ATTRIBUTES).get(name);
	}

	/**
	 * The locations the signed-in user may see (TBmsLocationDTO), as set at the main page.
	 */
	protected List getUserCanVisitLocation(HttpServletRequest request) {
		List list = getUser(request).getTbTBmsUserLocationsDTOList();
		return list == null ? new ArrayList() : list;
	}

	/**
	 * The ids of those locations: id0,id1,...
	 */
	protected String getUserCanVisitLocationIds(HttpServletRequest request) {
		return JoinHelper.join(getUserCanVisitLocation(request), ",", "id");
	}

	/**
	 * propertyName among those locations; with none, a placeholder id -1 that matches nothing.
	 */
	protected HqlProperty getUserCanVisitLocationFilter(HttpServletRequest request, String propertyName) {
		List list = getUserCanVisitLocation(request);
		if (list.size() == 0) {
			list = new ArrayList();
			list.add(new TBmsLocationDTO("-1"));
		}
		return HqlProperty.getIn(propertyName, list);
	}

	private Map attributes(HttpServletRequest request, String kind) {
		ActionMapping mapping = (ActionMapping) request.getAttribute(org.apache.struts.Globals.MAPPING_KEY);
		String key = kind + module(mapping.getPath());
		Map map = (Map) getSessionAttribute(request, key);
		if (map == null) {
			map = new HashMap();
			getSession(request).setAttribute(key, map);
		}
		return map;
	}

	private static String module(String path) {
		return path.substring(0, path.lastIndexOf('/'));
	}
}
