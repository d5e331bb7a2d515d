/*
 * Loads client settings from a properties resource bundle: loadClsProperty copies every key into
 * the inherited dynamic bean, then fills the typed fields that the getters return. setResName must
 * be called before loadClsProperty for another bundle to be used. The bundle stays null until
 * loading, so getValue cannot be used before it.
 */
package com.melrolix.bms.client;

import com.melrolix.bms.client.bean.DynaBean;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * 
 * @描述: 客户端配置类
 * 
 */
public class ClientConfig extends DynaBean {

	private static final long serialVersionUID = 1L;
	private  String appCode; 
	private  String appPrivKey;
	private  String bmsServiceUri; //BMS平台服务URI配置
	private  String sessionUserName; //session中用户对象配置项名称
	private  String exceptUri; //非过滤的URL
	private  String adminName; //管理员名称
	private  String authErrorPage;//认证验证未通过时的页面定向
	private String resName; //bms客户端配置文件名称
	private  ResourceBundle bundle;
	
	public void loadClsProperty() {
		// With no name set, the base name "bmsClient" is resolved by ResourceBundle rules, e.g. to
		// bmsClient.properties on the classpath.
		String bundleName =this.resName==null?"bmsClient":this.resName;
		bundle = ResourceBundle.getBundle(bundleName);
		//基础参数对象设置
		Enumeration<String> enu =  bundle.getKeys();
		while(enu.hasMoreElements()) {
			String key = enu.nextElement();
			super.set(key, bundle.getString(key));
		}
 		// appCode, appPrivKey, bmsServiceUri and authErrorPage are required, while the others fall
 		// back to defaults; for example, a bundle without sessionUserName yields "_SESSION_USER".
 		this.appCode = this.getNotBlankValue("appCode"); 
 		this.appPrivKey=this.getNotBlankValue("appPrivKey");
 		this.bmsServiceUri=this.getNotBlankValue("bmsServiceUri");
 		this.sessionUserName=this.getValue("sessionUserName", "_SESSION_USER");
 		this.exceptUri=this.getValue("exceptUri"); 
 		this.adminName = this.getValue("adminName","superman");
 		this.authErrorPage=this.getNotBlankValue("authErrorPage");
		}
	
	private String getNotBlankValue(String key) {
		// ResourceBundle.getString throws MissingResourceException for an absent key, so a missing
		// required key stops loading here.
		String rs = bundle.getString(key);
		if(rs==null) 
			throw new IllegalArgumentException(this.resName+".properties "+"配置中，找不到"+key+" 配置项");
		return rs;
	}
	
	public String getValue(String key,String dftVal) {
		String rs = this.getValue(key);
		return rs!=null?rs:dftVal;
	}
	
	public String getValue(String key) {
		// containsKey is checked first, so an absent key yields null instead of the exception
		// getString would throw.
		return bundle.containsKey(key)?bundle.getString(key):null;
	}

	public String getAppCode() {
		return appCode;
	}

	public String getAppPrivKey() {
		return appPrivKey;
	}

	public String getBmsServiceUri() {
		return bmsServiceUri;
	}

	public String getExceptUri() {
		return exceptUri;
	}
	public String getResName() {
		return resName;
	}
	public void setResName(String resName) {
		this.resName = resName;
	}

	public String getSessionUserName() {
		return sessionUserName;
	}
	public String getAdminName() {
		return adminName;
	}
	public String getAuthErrorPage() {
		return authErrorPage;
	}
}
