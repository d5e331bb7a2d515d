package com.melrolix.bms.adm.action;

import com.melrolix.TestWebApp;
import com.melrolix.common.web.action.CommonMapping;

import org.apache.struts.Globals;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * One request of a screen, posted as its page does, and what the application answered.
 */
class Answer {

	final MockHttpServletRequest request;
	final MockHttpServletResponse response;

	private Answer(MockHttpServletRequest request, MockHttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	static Answer post(TestWebApp app, MockHttpSession session, String path, String... params) throws Exception {
		MockHttpServletRequest request = app.request("POST", path, session, params);
		return new Answer(request, app.perform(request));
	}

	String forward() {
		return response.getForwardedUrl();
	}

	Object get(String attribute) {
		return request.getAttribute(attribute);
	}

	/** the script of a commonMapping answer */
	String script() {
		return forward().endsWith("/common/commonMapping.jsp") ? ((CommonMapping) get("mping")).getScript() : forward();
	}

	/** the text error.jsp shows of a refusal */
	String refusal() {
		Exception e = (Exception) get(Globals.EXCEPTION_KEY);
		return "/WEB-INF/jsp/common/error.jsp".equals(forward()) && e != null ? e.getMessage() : forward();
	}
}
