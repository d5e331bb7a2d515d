/*
 * Keeps the logged-in user in the HTTP session under a configurable attribute name and, on login,
 * passes the user to each listener in the list in order. It has only a no-argument constructor, so
 * setSessionName must be called before login, islogin or getCurrentUser.
 */
package com.melrolix.bms.client.sso;

import com.melrolix.bms.client.bean.User;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 主要用于记录登录退出,及登录后的监听触发
 * 
 */
public class SSOLoginAction {

	List listeners = null;

	private String sessionName;
	public SSOLoginAction() {
	}
	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}
	/**
	 * 登录
	 * 
	 * @param request
	 * @param response
	 * @param user
	 */
	public void login(HttpServletRequest request, HttpServletResponse response, User user) {
		// Storing comes first, so listeners see the user in the session; an exception from a
		// listener stops the remaining ones and reaches the caller.
		request.getSession().setAttribute(this.sessionName, user);
		if (listeners != null) {
			// 调用登录监听器
			Iterator iter = listeners.iterator();
			while (iter.hasNext()) {
				// The list is raw; an element that is not a LoginOrOutListener raises
				// ClassCastException here.
				LoginOrOutListener listener = (LoginOrOutListener) iter.next();
				listener.login(request, response, user);
			}
			return;
		}
	}

	/**
	 * 取得登录监听器
	 * 
	 * @return
	 */
	public List getListeners() {
		return listeners;
	}
	/**
	 * 设置登录监听器
	 * @param listeners
	 */
	public void setListeners(List listeners) {
		this.listeners = listeners;
	}

	/**
	 * 验证是否已经登录
	 * 
	 * @param request
	 * @param response
	 */
	public boolean islogin(HttpServletRequest request, HttpServletResponse response) {
		if (request.getSession().getAttribute(this.sessionName) != null)
			return true;
		else
			return false;
	}
	/**
	 * 取得当前登录
	 * @param request
	 * @return
	 */
	public User getCurrentUser(HttpServletRequest request) {
		return (User) request.getSession().getAttribute(this.sessionName);
	}

	/**
	 * 退出
	 * @param request
	 * @param response
	 * @param user
	 */
	public void logout(HttpServletRequest request, HttpServletResponse response, User user) {

	}
	/**
	 * 取得session中用户属性名称
	 * @return
	 */
	public String getSessionName() {
		return sessionName;
	}
}
