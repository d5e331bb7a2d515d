package com.melrolix.bms.client.sso;

import com.melrolix.bms.client.bean.User;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ClassesComponentLoader creates implementations with Class.newInstance, so they need a public
 * no-arg constructor. init is called right after creation.
 */
public interface LoginOrOutListener {
	/**
	 * 初始化
	 * @param context
	 */
	public void init(ServletContext context);
	/**
	 * 登录触发事件
	 * @param request Http请求
	 * @param response Http 响应
	 * @param user 用户
	 */
	public void login(HttpServletRequest request, HttpServletResponse response, User user) ;
	/**
	 * 退出触发事件
	 * @param request
	 * @param response
	 * @param user
	 */
	public void logout(HttpServletRequest request, HttpServletResponse response, User user) ;
	/**
	 * 验证是否已经登录
	 * @param request
	 * @param response
	 * @return
	 */
	public boolean isLogin(HttpServletRequest request, HttpServletResponse response) ;
	
	public void destory(ServletContext servletContext);
}
