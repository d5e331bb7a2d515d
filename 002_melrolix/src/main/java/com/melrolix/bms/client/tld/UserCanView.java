/*
 * JSP tag that shows its body only when IBmsService.checkUriAuth allows the user to access uri,
 * and stores that outcome as a Boolean page attribute named by var. The user comes from the user
 * attribute or, when that is unset, from the session through SSOLoginAction.
 */
package com.melrolix.bms.client.tld;

import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.loader.ComponentLoaderFactory;
import com.melrolix.bms.client.sso.SSOLoginAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <bms:userCanView uri="/jsp/test1.jsp">
 * 		Admin User Visible
 * 		</bms:userCanView>
 * 		
 * 		<bms:userCanView var="userCanView" uri="/jsp/test1.jsp" user="${user}">
 * 		差异Admin User 并且var="userCanView" 可用于其它判断
 * </bms:userCanView>
 */
public  class UserCanView  extends BodyTagSupport {
	private String var="userCanView";
	
	public void setVar(String var){
		this.var =var;
	}
	
	private User user;
	private String uri;
	private IBmsService bmsService;
	private static final long serialVersionUID = -6816585594051487772L;
	public UserCanView(){
		super();
		// Runs when the container creates the tag, so ComponentLoaderFactory must already hold a
		// loader; getCurrentComponentLoader returns null before the first create call.
		initParas();	
	}
	/**
	 * @param uri The uri to set.
	 */
	public void setUri(String uri) {
		this.uri = uri;
	}
	public void setBmsService(IBmsService bmsService) {
		this.bmsService = bmsService;
	}
	public void setUser(User user) {
		this.user = user;
	}

	protected void initParas(){
		if(this.bmsService==null)
			this.bmsService = ComponentLoaderFactory.getCurrentComponentLoader().getBmsService();
	}
	/**
	 * @return Returns the user.
	 */
	public User getUser() {
		if(this.user==null){
			SSOLoginAction login=  ComponentLoaderFactory.getCurrentComponentLoader().getSSOLoginAction();
			return login.getCurrentUser((HttpServletRequest)this.pageContext.getRequest()); 
		}
		return user;
	}
	public int doStartTag() throws JspException {
		User u = this.getUser();
		// A missing service or user counts as not allowed: false is stored and the body is
		// skipped, just as when the check fails.
		if(this.bmsService!=null&&u!=null&&this.bmsService.checkUriAuth(u,this.uri)){
			pageContext.setAttribute(var,new Boolean(true));
			return EVAL_BODY_INCLUDE;
		}
		else{
			pageContext.setAttribute(var,new Boolean(false));
			return SKIP_BODY;
		}
	}
}
