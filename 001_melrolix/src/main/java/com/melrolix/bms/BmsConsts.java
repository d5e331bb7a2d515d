/*
 * Shared string constants: keys for an application-scope domain cache and registered-URI caches,
 * the session key of the logged-in user, login and logoff log types, and the application name.
 */
package com.melrolix.bms;

public interface BmsConsts {
	public static final String APPLICATION_DOMAIN_CACHE = "BMSDOMAIN";
	
	public static final String SESSION_USER = "loginUser"; 
	
	public static final String APPLICATION_REG_URI_CACHE = "APPLICATION_REG_URI_CACHE";
	public static final String APPLICATION_REG_URI_CACHE_MAP = "APPLICATION_REG_URI_CACHE_MAP";
	
	public static final String LOG_TYPE_BMS_LOGIN = "bmsLogin";
	public static final String LOG_TYPE_BMS_LOGOFF = "bmsLogoff";

	public static final String APPLICATION_NAME = "bms";
}
