/*
 * Builds the client components by reflection from class names in the properties resource named at
 * construction. The configuration and the service are cached in a private map and built once per
 * loader. Listeners and the audit generator are built anew on each call and initialised with the
 * context given to init, which must run first.
 */
package com.melrolix.bms.client.loader;

import com.melrolix.bms.client.ClientConfig;
import com.melrolix.bms.client.audit.AuditLogGenerator;
import com.melrolix.bms.client.auth.CacheBmsService;
import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.auth.IRequestListener;
import com.melrolix.bms.client.sso.LoginOrOutListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

/**
 * 类名加载组件
 */
public class ClassesComponentLoader extends AbstractComponentLoader {
	private static final Logger logger = Logger.getLogger(ClassesComponentLoader.class);
	ServletContext servletContext;

	String configName;

	public ClassesComponentLoader(String configName) {
		this.configName = configName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrolix.bms.client.loader.AbstractComponentLoader#destroy ()
	 */
	public void destroy() {
		super.destroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrolix.bms.client.loader.AbstractComponentLoader#init(javax.servlet.ServletContext)
	 */
	public void init(ServletContext context) {
		super.init(context);
		this.servletContext = context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrolix.bms.client.loader.AbstractComponentLoader#listLoginOrOutListener()
	 */
	public List<LoginOrOutListener> listLoginOrOutListener() {
		List<LoginOrOutListener> listenerList = null;
		ClientConfig config = getClientConfig();
		String listenerStr = config.getStr("class.loginorout.listener");
		// A missing or empty property returns null, not an empty list.
		if (listenerStr != null && listenerStr.length() > 0) {
			// Class names are split on commas and trimmed. A class that fails to load is
			// printed and skipped, so the list can be shorter than the property.
			String[] listeners = listenerStr.split(",");
			listenerList = new ArrayList<LoginOrOutListener>();
			for (int i = 0; i < listeners.length; i++) {
				try {
					LoginOrOutListener listener = (LoginOrOutListener) Class.forName(listeners[i].trim()).newInstance();
					// The listener joins the list before its init runs, so one whose init throws
					// stays in the list.
					listenerList.add(listener);
					listener.init(servletContext);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return listenerList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.melrolix.bms.client.loader.AbstractComponentLoader#getAuditLogGenerator()
	 */
	public AuditLogGenerator getAuditLogGenerator() {
		ClientConfig config = getClientConfig();
		// A missing class name makes Class.forName throw, which the catch below turns into a null
		// result.
		String generatorCls = config.getStr("class.auditlog.generator");
		try {
			AuditLogGenerator generator = (AuditLogGenerator) Class.forName(generatorCls).newInstance();
			generator.init(servletContext);
			return generator;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 加载ClientConfig
	 * 
	 * @return
	 */
	public ClientConfig getClientConfig() {
		ClientConfig config = (ClientConfig)beans.get("ClientConfig");
		if(config==null)
		{
			// Built once per loader: the resource is named by configName and loaded before the
			// object is cached.
			config = new ClientConfig();
			config.setResName(configName);
			config.loadClsProperty();
			beans.put("ClientConfig",config);
		}
		return config;
	}
	/**
	 * Field initialisers run before the constructor body, so this map exists before any method
	 * uses it, even though it is declared below getClientConfig.
	 */
	private final Map<String,Object> beans = new HashMap<String,Object>();
	/**
	 * 加载缓存验证器 Service
	 * 
	 * @return
	 */
	public IBmsService getBmsService() {
		ClientConfig config = getClientConfig();
		String sl = config.getStr("class.service.listeners");
		CacheBmsService service = (CacheBmsService)beans.get("CacheBmsService");
		if(service==null)
		{
			service = new CacheBmsService(config);
			// Each name is trimmed. One that fails to load or is not an IRequestListener is logged
			// and skipped, and without the property the service has no listeners.
			if (sl != null) {
				String[] listeners = sl.split(",");
				for (String clsName : listeners) {
					try {
						IRequestListener listener = instanceCls(clsName.trim());
						service.addListener(listener);
					} catch (Exception e) {
						logger.error(" listen class load error,Cause "+e.getMessage());
						e.printStackTrace();
					}
				}
			}
			this.beans.put("CacheBmsService", service);
		}
		return service;
	}
	public <T> T instanceCls(String clsName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		// The cast is unchecked; a wrong type shows up as a ClassCastException where the caller
		// assigns the result.
		Class<T> cls = (Class<T>) Class.forName(clsName);
		return cls.newInstance();
	}
}
