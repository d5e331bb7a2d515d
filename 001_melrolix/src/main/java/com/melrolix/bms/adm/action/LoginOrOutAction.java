/*
 * Handles sign-in and sign-out for the back office. login checks in order that a verification code
 * was typed, that it equals the one held in the session, that the credentials match a user and
 * that the user is available. Each failure returns to the login page with a message under msgs.
 * Success stores the user in the session under BmsConsts.SESSION_USER, which logout removes before
 * ending the session.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.common.web.action.BaseAdmAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoginOrOutAction extends BaseAdmAction {
	private BmsUserFacade userFacade;
	
	public ActionForward login(ActionMapping mapping ,ActionForm form,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String userName = request.getParameter("userName");
		String passWord = request.getParameter("password");
		String yzm = request.getParameter("yzm");
		if(StringUtils.isBlank(yzm)){
			request.setAttribute("msgs" ,"请输入验证码!");
			return mapping.findForward("login");
		}
		String yzmN = (String) getSessionAttribute(request, "RAND_IMAGE_VALIDATE_");
		// a code is good for one try: the next one needs a new image
		getSession(request).removeAttribute("RAND_IMAGE_VALIDATE_");
		// When no code is stored in the session, yzmN is null and the comparison fails, so the
		// login page is shown again.
		if(!yzm.equals(yzmN)){
			request.setAttribute("msgs", "验证码输入错误!");
			return mapping.findForward("login");
		}
		TBmsUserDTO user = userFacade.validateUser(userName, passWord);
		// A null result means the name and password matched no user.
		if(user == null){
			request.setAttribute("msgs" ,"用户名或密码错误!");
			return mapping.findForward("login");
		}
		if(!user.isAvaliable()){
			request.setAttribute("msgs" ,"用户状态不正确!");
			return mapping.findForward("login");
		}
		getSession(request).setAttribute(BmsConsts.SESSION_USER, user);
		return mapping.findForward("loginSuccess");
	}
	
	public ActionForward logout(ActionMapping mapping ,ActionForm form,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		request.getSession().removeAttribute(BmsConsts.SESSION_USER);
		request.getSession().invalidate();
		return mapping.findForward("login");
	}

	protected void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		userFacade = (BmsUserFacade) getBeanContext().getBean("myBmsUserFacade");
	}

}
