package com.melrolix.bms.client.audit;

import com.melrolix.bms.client.bean.AuditDefine;
import com.melrolix.bms.client.bean.AuditLog;
import com.melrolix.bms.client.bean.User;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 日志生成器接口
 */
public interface AuditLogGenerator {
	public void init(ServletContext servletContext);
	/**
	 * 产生日志
	 * @param request
	 * @param response
	 * @param u
	 * @param define
	 * @return
	 */
	public AuditLog getLog(HttpServletRequest request,HttpServletResponse response,User u,AuditDefine define,String requestUri);
	
	/**
	 * 是否判断成功 
	 * @param request
	 * @param response
	 * @param u
	 * @param define
	 */
	public boolean isSucessful(HttpServletRequest request,HttpServletResponse response,User u ,AuditDefine define,String requestUri);
	
	
	public void destory() ;

}
