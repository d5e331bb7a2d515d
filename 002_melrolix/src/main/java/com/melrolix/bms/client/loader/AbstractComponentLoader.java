/*
 * Base for loaders that supply the client's configuration, login listeners, audit generator and
 * service. Subclasses provide those four, while the shared code caches single objects as
 * servlet-context attributes, so init must run first.
 */
package com.melrolix.bms.client.loader;

import com.melrolix.bms.client.ClientConfig;
import com.melrolix.bms.client.audit.AuditLogGenerator;
import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.sso.LoginOrOutListener;
import com.melrolix.bms.client.sso.SSOLoginAction;

import java.util.List;

import javax.servlet.ServletContext;

public abstract class AbstractComponentLoader {

	ServletContext context;

	public Object getSingleBean(String aliasName, String clsName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		Object bean = null;
		// The first call builds clsName with its no-argument constructor and stores it under
		// aliasName; later calls return that same object.
		if ((bean = context.getAttribute(aliasName)) == null) {
			Class cls = Class.forName(clsName);
			bean = cls.newInstance();
			context.setAttribute(aliasName, bean);
		}
		return bean;
	}

	public void init(ServletContext context) {
		this.context = context;
	}

	public abstract ClientConfig getClientConfig();

	public abstract List<LoginOrOutListener> listLoginOrOutListener();

	public abstract AuditLogGenerator getAuditLogGenerator();

	public abstract IBmsService getBmsService();

	public void destroy() {
	}

	/**
	 * 取得当前登陆处理类
	 * 
	 * @return
	 */
	public SSOLoginAction getSSOLoginAction() {
		// A build failure is printed and gives null.
		try {
			return (SSOLoginAction) getSingleBean("SSOLoginAction", "com.melrolix.bms.client.sso.SSOLoginAction");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
