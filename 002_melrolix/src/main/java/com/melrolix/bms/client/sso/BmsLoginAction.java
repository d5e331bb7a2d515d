/*
 * Tracks the logged-in user as an HTTP session attribute under a name fixed at construction, and
 * on login notifies the LoginOrOutListener objects in the list, in list order.
 */
package com.melrolix.bms.client.sso;

import com.melrolix.bms.client.bean.User;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BmsLoginAction {
	
	List listeners = null;
	private String sessionName;
	public BmsLoginAction(String sessionName){
		this.sessionName = sessionName;
	}
	public void login(HttpServletRequest request,
			HttpServletResponse response,
			User user
			){
		// getSession creates a session when none exists; the user is stored before any listener
		// runs, so listeners can already read it.
		request.getSession().setAttribute(sessionName,user);
		
		if(listeners!=null){
			//调用登录监听器
			Iterator iter = listeners.iterator();
			while(iter.hasNext()){
				LoginOrOutListener listener = (LoginOrOutListener) iter.next();
				listener.login(request, response,user);
			}
			return;
			
		}
		
		
	}
	public List getListeners() {
		return listeners;
	}
	public void setListeners(List listeners) {
		this.listeners = listeners;
	}
	/**
	 * 验证是否已经登录
	 * @param request
	 * @param response
	 */
	public boolean islogin(HttpServletRequest request,
			HttpServletResponse response
			){
			// getSession here also creates a session, so checking login for a new visitor starts
			// one.
			if(request.getSession().getAttribute(sessionName)!=null)
				return true;
			else return false;
	}	
	public User getCurrentUser(HttpServletRequest request){
		return (User)request.getSession().getAttribute(sessionName);
	}
	public void logout(HttpServletRequest request,
			HttpServletResponse response,
			User user
			){
		
	}
}
