package com.melrolix.common.web.action;

import javax.servlet.http.HttpServletRequest;

/**
 * The request an action serves, as the action sees it.
 */
public class ActionContext {

	private final HttpServletRequest request;

	public ActionContext(HttpServletRequest request) {
		this.request = request;
	}

	/**
	 * The URI of this request with its query string, to come back to.
	 */
	public String getCurrentURL() {
		String query = request.getQueryString();
		return query == null ? request.getRequestURI() : request.getRequestURI() + "?" + query;
	}
}
