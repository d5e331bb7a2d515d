/*
 * Serves picker pages for the admin screens: a department tree rendered as JavaScript, a location
 * list, and the users not yet in a role. init looks up the facades from the bean context and keeps
 * them in fields that the handlers use, so init must run before any handler. What a user may see
 * depends on who is logged in. The configured admin login sees every location, and other users see
 * only their own, which also become an HQL IN filter on the role user list.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsDeptFacade;
import com.melrolix.bms.adm.model.facade.BmsLocationFacade;
import com.melrolix.bms.adm.model.facade.BmsRoleFacade;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.ITreeNodeMake;
import com.melrolix.common.util.ListTreeUtils;
import com.melrolix.common.web.action.BaseFrontAction;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsCommonAction extends BaseFrontAction {
	
	private BmsLocationFacade locationFacade;
	
	private BmsDeptFacade deptFacade;
	
	private BmsRoleFacade roleFacade;
	
	protected void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		locationFacade =   (BmsLocationFacade) this.getBeanContext().getBean("myBmsLocationFacade");
		deptFacade = (BmsDeptFacade)this.getBeanContext().getBean("myBmsDeptFacade");
		roleFacade = (BmsRoleFacade)this.getBeanContext().getBean("myBmsRoleFacade");
	}
	 
	/**
	 * 选择部门
	 */
	public ActionForward selDept(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();
		List list = deptFacade.list(limit);
		
		// ListTreeUtils gets the id and parent-id property names and a callback that returns one
		// script fragment per department; the joined text goes into the request as "tree".
		String str = ListTreeUtils.make(list, "id", "parentid", null, new ITreeNodeMake() {
			public String makeNode(Object o,boolean hasChilds){
				TBmsDeptDTO d = (TBmsDeptDTO)o;
				//根
				if(d.getParentid() == null){
					String str = "var node_"+d.getId()+" = new WebFXTree(\""+escapeJs(d.getName())+"\",\"javascript:setDeptForParent('"+d.getId()+"','"+escapeJs(escapeJs(d.getName()))+"')\");\n";
					str += "root = node_" + d.getId() +";\n" ;
					return str;
				}
				//叶子
				String str = "var node_"+d.getId()+" = new WebFXTreeItem(\""+escapeJs(d.getName())+"\",\"javascript:setDeptForParent('"+d.getId()+"','"+escapeJs(escapeJs(d.getName()))+"')\");\n";
				// A child attaches itself to node_<parentid>, so that variable must already be
				// declared earlier in the generated script.
				str += "node_"+d.getParentid()+".add(node_"+d.getId()+");\n";
				return str;
			}
		});
		request.setAttribute("tree", str);
		return mapping.findForward("selDept");
	}
	
	/**
	 * 选单位
	 */
	public ActionForward selLocation(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		TBmsUserDTO user = getUser(request);
		// The configured admin gets every location; any other user gets only the locations linked
		// to their id.
		List list = isSuperman(user) ? locationFacade.list(new LimitInfo()) : locationFacade.listLocationsAssoWithUser(user.getId()) ;
		request.setAttribute("list", list);
		return mapping.findForward("selLocation");
	}
	
	/**
	 * 是否超级管理用户
	 * @throws AppException 
	 */
	protected boolean isSuperman(TBmsUserDTO user) throws AppException {
		String superman = GlobalConfig.getProperty("bms","admin");
		if(superman.equals(user.getUserLoginName())){
			return true;
		}
		return false;
	}
	
	/**
	 * 获取角色可用的用户列表
	 */
	public ActionForward selUserForRole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		String roleid = request.getParameter("roleid");
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(getUserCanVisitLocationFilter(request,"tbTBmsLocationDTO"));
		List list = roleFacade.listBmsUserNotInRole(roleid,limit);
		request.setAttribute("list", list);
		return mapping.findForward("listUserForSel");
	}
	
	public HqlProperty getUserCanVisitLocationFilter(HttpServletRequest request,String propertyName) throws AppException{
		TBmsUserDTO user = getUser(request);
		
		List list = user.getTbTBmsUserLocationsDTOList();
		// An IN over an empty list has nothing to match, so a user with no locations gets a
		// one-element list holding a location with id "-1".
		if(list.size() == 0){
			
			list = new ArrayList();
			list.add(new TBmsLocationDTO("-1"));
		}
		return HqlProperty.getIn(propertyName,list);
	}
	
	private static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
}
