package com.melrolix.common.web.init;

import javax.servlet.ServletContext;

/**
 * A bean whose doJob runs once the application context is up.
 */
public interface IAppInitJob {
	public void doJob(ServletContext servletContext);
}
