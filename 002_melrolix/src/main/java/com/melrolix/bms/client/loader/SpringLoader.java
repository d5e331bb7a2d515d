/*
 * Supplies the client components as beans of the root Spring web application context, looked up by
 * fixed bean names on each call, so Spring's bean definitions decide whether instances are shared.
 * getSSOLoginAction is not overridden and still comes from the base class's servlet-context cache.
 */
package com.melrolix.bms.client.loader;

import com.melrolix.bms.client.ClientConfig;
import com.melrolix.bms.client.audit.AuditLogGenerator;
import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.sso.LoginOrOutListener;

import java.util.List;

import javax.servlet.ServletContext;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Spring形式的载入器,利用Spring的ApplicationContext加载
 */
public class SpringLoader extends AbstractComponentLoader {

	private WebApplicationContext application;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrolix.bms.client.loader.AbstractComponentLoader#init(javax.servlet.ServletContext)
	 */
	public void init(ServletContext context) {
		super.init(context);
		// This is null when no root Spring context is registered in the servlet context, so one
		// must be registered before init, or every getter below dereferences null.
		application = WebApplicationContextUtils.getWebApplicationContext(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrolix.bms.client.loader.AbstractComponentLoader#destroy ()
	 */
	public void destroy() {
		super.destroy();
	}

	public SpringLoader(String configName) {
		super();
	}
	public SpringLoader() {
		super();
	}
	
	/**
	 * 加载审计生成器
	 * 
	 * @return
	 */
	public AuditLogGenerator getAuditLogGenerator() {
		return (AuditLogGenerator) this.application.getBean("myAuditLogGenerator");
	}

	/**
	 * 加载登录加载LIST
	 * 
	 * @return
	 */
	public List<LoginOrOutListener> listLoginOrOutListener() {
		// Raw cast: the bean must be a List whose elements are LoginOrOutListener, which is
		// checked only when an element is used.
		return (List) this.application.getBean("myLoginOrOutListeners");
	}

	/**
	 * 加载ClientConfig
	 * 
	 * @return
	 */
	public ClientConfig getClientConfig() {
		return (ClientConfig) this.application.getBean("myClientConfig");
	}

	/**
	 * 加载缓存验证器 Service
	 * 
	 * @return
	 */
	public IBmsService getBmsService() {
		return (IBmsService) this.application.getBean("myBmsService");
	}

}
