package com.melrolix.bms.client.sso;

import com.melrolix.bms.client.bean.User;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Login contract with the same method set as SSOLoginAction and BmsLoginAction. Note islogin is
 * lower-case here.
 */
public abstract class AbstractLoginAction {
	/**
	 * 登录操作
	 * 
	 * @param request
	 * @param response
	 * @param user
	 */
	abstract public void login(HttpServletRequest request, HttpServletResponse response, User user);

	/**
	 * 设置登录在监听器
	 * 
	 * @param listeners
	 */
	abstract public void setListeners(List listeners);

	/**
	 * 验证登录
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	abstract public boolean islogin(HttpServletRequest request, HttpServletResponse response);

	/**
	 * 获取当前登录
	 * 
	 * @param request
	 * @return
	 */
	abstract public User getCurrentUser(HttpServletRequest request);

	/**
	 * 退出当前登录
	 * 
	 * @param request
	 * @param response
	 * @param user
	 */
	abstract public void logout(HttpServletRequest request, HttpServletResponse response, User user);
}
