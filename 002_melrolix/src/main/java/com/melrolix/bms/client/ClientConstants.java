/*
 * Constants: a yyyyMMddHHmmss timestamp pattern, the element names head, content, interface-param
 * and interface-result, and the code 2000 as success.
 */
package com.melrolix.bms.client;

public interface ClientConstants {
	
	public final static String DATE_FORMAT_STR="yyyyMMddHHmmss";
	public final static String HEAD_NODE="head";
	public final static String BODY_NODE="content";
	public final static String RESPONSE_NODE="interface-result";
	public final static String REQUEST_NODE="interface-param";
	public final static int SUCCESS_RESP_CODE=2000;

}
