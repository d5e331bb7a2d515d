/*
 * Struts dispatch action for managing back-office users: listing, add, edit, view, delete,
 * password change and choosing which locations a user may visit. The list is filtered to the
 * locations the logged-in user may see. Edit, delete and location choice run in two steps. The
 * first step stores an id or ids with setActionAttribute, and the second step reads that stored
 * value back, so it depends on the first having run. Every write ends on the commonMapping
 * forward, with a CommonMapping under the request attribute "mping". The facades are fetched by
 * bean name in init.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.bms.adm.model.facade.BmsLocationFacade;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.adm.model.facade.BmsUserLocationsFacade;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsUserAction extends BaseAdmAction {
	/**
	 * Each facade field is set from the bean context in init, and the handlers below use these
	 * fields directly.
	 */
	private BmsUserFacade myBmsUserFacade;
	private BmsLocationFacade locationFacade;
	private BmsUserLocationsFacade userLocationFacade;
	
	public ActionForward beforeChangePassword(ActionMapping mapping ,ActionForm form, HttpServletRequest request ,HttpServletResponse response)throws Exception{
		return mapping.findForward("beforeChangePass");
	}
	
	/**
	 * Both new entries must be equal, and the old entry must match the password held on the user
	 * object from getUser. Only then is that same object given the new password and passed to
	 * update; each failing check reports its key under chgpass.
	 */
	public ActionForward changePassword(ActionMapping mapping ,ActionForm form, HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String oldPass = request.getParameter("oldPass");
		String newPass1 = request.getParameter("newPass1");
		String newPass2 = request.getParameter("newPass2");
		Validate.notBlank(oldPass ,"chgpass","oldIsBlank");
		Validate.notBlank(newPass1 ,"chgpass","newIsBlank");
		Validate.isEquals(newPass1, newPass2, "chgpass", "passNotEqual");
		TBmsUserDTO user = getUser(request);
		Validate.isEquals(user.getUserLoginPassword(), oldPass, "chgpass", "oldPassIsWrong");
		user.setUserLoginPassword(newPass1);
		myBmsUserFacade.update(user);
		// The mapping carries a script that writes the success text into the parent frame's
		// msgInfo element instead of raising an alert.
		CommonMapping mping = new CommonMapping("parent.$('msgInfo').innerHTML = '更改成功!';");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward queryBmsUser(ActionMapping mapping ,ActionForm form,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String tableId = "BmsUserExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state is keyed by the table id, with 10 rows per page. The added filter keeps
		// only users whose location is among those the current user may see.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		limit.addFilterProperty(getUserCanVisitLocationFilter(request, "tbTBmsLocationDTO"));
		List list = myBmsUserFacade.list(limit);
		limitUtil.setLimitInfo(request ,limit);
		// The current URL is stored so that addBmsUser and deleteBmsUser can send the browser back
		// to this same listing page.
		setActionAttribute(request, "backUrlStore", getActionContext(request).getCurrentURL());
		request.setAttribute("list" ,list);
		return mapping.findForward("list");
	}
	
	public ActionForward beforeAddBmsUser(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		return mapping.findForward("add");
	}
	
	public ActionForward addBmsUser(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		TBmsUserDTO user = (TBmsUserDTO) form;
		validate(user, "add");
		CommonMapping mping = null;
		// save returns false when it refuses the record, and the message shown in that case
		// reports a same-name clash.
		if(myBmsUserFacade.save(user)){
			mping = new CommonMapping("保存成功!", (String) getActionAttribute(request, "backUrlStore") ,CommonMapping.ALERT);
		}else{
			mping = new CommonMapping("parent.alert('已有同名用户存在，保存失败!');");
		}
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward beforeEditBmsUser(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		Validate.notBlank(id ,"common" ,"errorparameter");
		TBmsUserDTO m = myBmsUserFacade.get(id);
		setActionAttribute(request, "beforeEditBmsUser.id", id);
		request.setAttribute("m" ,m);
		return mapping.findForward("edit");
	}
	
	public ActionForward editBmsUser(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		TBmsUserDTO dto = (TBmsUserDTO) form;
		validate(dto, "edit");
		// The id is the one stored by beforeEditBmsUser, and it replaces anything the form
		// carries.
		dto.setId((String) getActionAttribute(request, "beforeEditBmsUser.id"));
		CommonMapping mping = null;
		if(myBmsUserFacade.update(dto)){
			// Unlike add and delete, a successful edit goes to the query action rather than the
			// stored backUrlStore page.
			mping = new CommonMapping("保存成功!", getRealUri(mapping ,"queryBmsUser") ,CommonMapping.ALERT);
		}else{
			mping = new CommonMapping("parent.alert('已有同名用户存在，保存失败!');");
		}
		request.setAttribute("mping" ,mping);
		return mapping.findForward("commonMapping");
	}
	
	public ActionForward detailBmsUser(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		Validate.notBlank(id ,"common" ,"errorparameter");
		request.setAttribute("m", myBmsUserFacade.get(id));
		request.setAttribute("listTBmsUserRoleDTO", myBmsUserFacade.listTBmsUserRoleDTObyFK(id));
		request.setAttribute("listTBmsUserLocationsDTO", myBmsUserFacade.listTBmsUserLocationsDTObyFK(id));
		return mapping.findForward("view");
	}
	
	public ActionForward beforeDeleteBmsUser(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String ids = request.getParameter("ids");
		Validate.notBlank(ids ,"common" ,"errorparameter");
		List list = myBmsUserFacade.listByIds(ids);
		// deleteBmsUser deletes this stored set of ids, not ids taken from its own request.
		setActionAttribute(request, "beforeDeleteBmsUser.ids", ids);
		request.setAttribute("list" ,list);
		return mapping.findForward("deleteConfirm");
	}
	
	public ActionForward deleteBmsUser(ActionMapping mapping ,ActionForm form, HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String ids = (String) getActionAttribute(request, "beforeDeleteBmsUser.ids");
		Validate.notBlank(ids ,"common" ,"errorparameter");
		myBmsUserFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", (String) getActionAttribute(request, "backUrlStore") ,CommonMapping.ALERT);
		request.setAttribute("mping" ,mping);
		return mapping.findForward("commonMapping");
	}
	
	/**
	 * Builds the location picker for one user. Every location the current user may see is copied
	 * and flagged checked when the user in userid already has it. The userid is stored for
	 * saveUserLocations.
	 */
	public ActionForward selCanVisitLocation(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		//获取当前用户所能看到的所有地域
		List list = getUserCanVisitLocation(request);
		String userid = request.getParameter("userid");
		Validate.notBlank(userid ,"common" ,"errorparameter");
		setActionAttribute(request, "selCanVisitLocation.userid", userid);
		//获取该用户已选择的可见地域
		LimitInfo visitLimit = new LimitInfo();
		visitLimit.addFilterProperty(HqlProperty.getEq("tbTBmsUserDTO.id", userid));
		// Limiting the link rows to visible locations keeps a location the current user cannot see
		// out of both the list and the checked flags.
		visitLimit.addFilterProperty(HqlProperty.getIn("tbTBmsLocationDTO", list));
		List canVisit = userLocationFacade.list(visitLimit);
		//复制所有地域，并标记该用户已选择的地域
		List tempList = new ArrayList();
		Iterator it = list.iterator();
		while(it.hasNext()){
			TBmsLocationDTO location = (TBmsLocationDTO) it.next();
			// Copying keeps setChecked off the DTOs returned by getUserCanVisitLocation.
			TBmsLocationDTO tempDTO = new TBmsLocationDTO();
			tempDTO.setId(location.getId());
			tempDTO.setName(location.getName());
			tempDTO.setStepinfo(location.getStepinfo());
			tempDTO.setRemark(location.getRemark());
			Iterator it2 = canVisit.iterator();
			while(it2.hasNext()){
				TBmsUserLocationsDTO userLocation = (TBmsUserLocationsDTO) it2.next();
				if(userLocation.getTbTBmsLocationDTO().getId().equals(location.getId())){
					// Removing a matched row shortens the inner scan for later locations. For
					// example, with visible A, B, C and the user linked only to B: A scans one row
					// without a match, B matches and removes it, and C scans an empty list, so
					// only B is checked.
					it2.remove();
					tempDTO.setChecked(true);
					break;
				}
			}
			tempList.add(tempDTO);
		}
		request.setAttribute("list", tempList);
		return mapping.findForward("listCanVisitLocation");
	}
	
	public ActionForward saveUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String userid = (String) getActionAttribute(request, "selCanVisitLocation.userid");
		Validate.notBlank(userid ,"common" ,"errorparameter");
		// The visible location ids arrive comma-joined and are split. Ids outside the current
		// user's view are then dropped from both chks and notChks before update.
		List canVisit = Arrays.asList(getUserCanVisitLocationIds(request).split(","));
		String chks = onlyCanVisit(canVisit, request.getParameter("chks"));
		String notChks = onlyCanVisit(canVisit, request.getParameter("notChks"));
		userLocationFacade.update(chks, notChks, userid);
		CommonMapping mping = new CommonMapping("提交成功!" ,CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		myBmsUserFacade = (BmsUserFacade) getBeanContext().getBean("myBmsUserFacade");
		locationFacade = (BmsLocationFacade) getBeanContext().getBean("myBmsLocationFacade");
		userLocationFacade = (BmsUserLocationsFacade) getBeanContext().getBean("myBmsUserLocationsFacade");
	}
	
	/**
	 * Of the comma-separated location ids, those among canVisit.
	 */
	private String onlyCanVisit(List canVisit, String ids) {
		// A null list stays null; otherwise kept ids keep their given order. For example, canVisit
		// [1, 2, 3] with ids "2,5,3" gives "2,3", and no match gives the empty string.
		if (ids == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		String[] id = ids.split(",");
		for (int i = 0; i < id.length; i++) {
			if (canVisit.contains(id[i])) {
				// The comma goes only before the second and later kept ids, so there is no leading
				// or trailing separator.
				sb.append(sb.length() > 0 ? "," : "").append(id[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * Checks login name, password, department, location, real name and email in that order, each
	 * with its own bmsuser message key.
	 */
	private void validate(TBmsUserDTO user ,String method)throws AppException {
		Validate.notBlank(user.getUserLoginName(), "bmsuser", "userNameIsBlank");
		Validate.notBlank(user.getUserLoginPassword(), "bmsuser", "userPassIsBlank");
		Validate.notNull(user.getTbTBmsDeptDTO(), "bmsuser", "userDeptIsBlank");
		Validate.notNull(user.getTbTBmsLocationDTO(), "bmsuser", "userLocationIsBlank");
		Validate.notBlank(user.getUserRealName(), "bmsuser", "userRealNameIsBlank");
		Validate.notBlank(user.getUserEmail(), "bmsuser", "userEmailIsBlank");
	}

}
