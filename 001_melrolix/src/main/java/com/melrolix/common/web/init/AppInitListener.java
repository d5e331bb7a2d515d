/*
 * Runs at web application start and calls doJob on each IAppInitJob bean of the Spring web
 * context, with the servlet context.
 */
package com.melrolix.common.web.init;

import java.util.Iterator;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Registered after Spring's ContextLoaderListener: runs every IAppInitJob bean's doJob.
 */
public class AppInitListener implements ServletContextListener {

	public void contextInitialized(ServletContextEvent event) {
		// Throws IllegalStateException if the Spring context is not yet loaded, so the listener
		// order matters.
		WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext());
		// An exception from one doJob propagates out of contextInitialized and skips the jobs
		// after it.
		for (Iterator it = ctx.getBeansOfType(IAppInitJob.class).values().iterator(); it.hasNext();) {
			((IAppInitJob) it.next()).doJob(event.getServletContext());
		}
	}

	/**
	 * Nothing is done at shutdown.
	 */
	public void contextDestroyed(ServletContextEvent event) {
	}
}
