/*
 * Struts dispatch action for list, add, edit, view and delete of user-role link records, all
 * through one facade fetched in init. Edit and delete run in two steps. The before method checks
 * the id or ids and stores the value with setActionAttribute, and the second step reads that
 * stored value back. Every write ends on the commonMapping forward, showing an alert and returning
 * to queryBmsUserRole.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsUserRoleFacade;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsUserRoleAction extends BaseAdmAction {
	private BmsUserRoleFacade myBmsUserRoleFacade;

	public ActionForward queryBmsUserRole(ActionMapping mapping ,ActionForm form,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String tableId = "BmsUserRoleExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state is keyed by BmsUserRoleExList, with 10 rows per page and no extra filter.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		List list = myBmsUserRoleFacade.list(limit);
		limitUtil.setLimitInfo(request ,limit);
		request.setAttribute("list" ,list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsUserRole(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		return mapping.findForward("add");
	}


	public ActionForward addBmsUserRole(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		// The form is bound as the DTO and saved as submitted, with no field checks before the
		// facade call.
		myBmsUserRoleFacade.save((TBmsUserRoleDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping ,"queryBmsUserRole") ,CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsUserRole(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		Validate.notBlank(id ,"common" ,"errorparameter");
		TBmsUserRoleDTO m = myBmsUserRoleFacade.get(id);
		// The id is kept so that editBmsUserRole can set it on the submitted form.
		setActionAttribute(request, "beforeEditBmsUserRole.id", id);
		request.setAttribute("m" ,m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsUserRole(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		TBmsUserRoleDTO dto = (TBmsUserRoleDTO) form;
		// Because the id comes from the stored value, the form's own id is replaced.
		dto.setId((String) getActionAttribute(request, "beforeEditBmsUserRole.id"));
		myBmsUserRoleFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping ,"queryBmsUserRole") ,CommonMapping.ALERT);
		request.setAttribute("mping" ,mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsUserRole(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		Validate.notBlank(id ,"common" ,"errorparameter");
		request.setAttribute("m", myBmsUserRoleFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteBmsUserRole(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String ids = request.getParameter("ids");
		Validate.notBlank(ids ,"common" ,"errorparameter");
		List list = myBmsUserRoleFacade.listByIds(ids);
		// deleteBmsUserRole deletes this stored set, not ids from its own request.
		setActionAttribute(request, "beforeDeleteBmsUserRole.ids", ids);
		request.setAttribute("list" ,list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsUserRole(ActionMapping mapping ,ActionForm form, HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String ids = (String) getActionAttribute(request, "beforeDeleteBmsUserRole.ids");
		// Blank ids here, for example when the confirm step did not run in this context, fail with
		// the common errorparameter key.
		Validate.notBlank(ids ,"common" ,"errorparameter");
		myBmsUserRoleFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping ,"queryBmsUserRole") ,CommonMapping.ALERT);
		request.setAttribute("mping" ,mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * Sets the facade field that every handler above uses directly.
	 */
	public void init(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		myBmsUserRoleFacade = (BmsUserRoleFacade) getBeanContext().getBean("myBmsUserRoleFacade");
	}

}
