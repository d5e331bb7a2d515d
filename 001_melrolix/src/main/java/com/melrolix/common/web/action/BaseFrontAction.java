/*
 * Serves as the base of Struts actions that dispatch to a method named by the mapping's parameter.
 * execute first calls the init hook and then lets MappingDispatchAction make the call. The helpers
 * give subclasses the Spring web context, the session and the signed-in user read from the
 * session.
 */
package com.melrolix.common.web.action;

import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.MappingDispatchAction;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Runs the mapping's parameter as the method of the action, after init.
 */
public abstract class BaseFrontAction extends MappingDispatchAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// init always runs before the dispatched method; an exception from it stops the dispatch.
		init(mapping, form, request, response);
		return super.execute(mapping, form, request, response);
	}

	/**
	 * Looks up what the methods use; runs before each of them.
	 */
	protected void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
	}

	protected WebApplicationContext getBeanContext() {
		// Throws IllegalStateException when no Spring root context was loaded.
		return WebApplicationContextUtils.getRequiredWebApplicationContext(getServlet().getServletContext());
	}

	protected HttpSession getSession(HttpServletRequest request) {
		// Creates a session when the request has none.
		return request.getSession();
	}

	protected Object getSessionAttribute(HttpServletRequest request, String name) {
		// request.getSession() creates a session if needed, so this read never meets a missing
		// session.
		return request.getSession().getAttribute(name);
	}

	/**
	 * The signed-in user.
	 */
	protected TBmsUserDTO getUser(HttpServletRequest request) {
		// Null when no user is stored under BmsConsts.SESSION_USER.
		return (TBmsUserDTO) getSessionAttribute(request, BmsConsts.SESSION_USER);
	}
}
