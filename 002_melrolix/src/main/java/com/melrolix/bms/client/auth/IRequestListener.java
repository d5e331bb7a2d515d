/*
 * Hook selected by service code that can replace a request before it is sent and its response
 * after parsing.
 */
package com.melrolix.bms.client.auth;

import com.melrolix.bms.client.bean.RequestBean;
import com.melrolix.bms.client.bean.ResponseBean;

public interface IRequestListener {
	 public String getenServerCode();
	 public RequestBean beforeRequest(RequestBean request) ;
	 public ResponseBean afterRequest(ResponseBean response) ;
}
