/*
 * Struts dispatch action for list, add, edit, view and delete of user-location link records, all
 * through one facade fetched in init. Edit and delete run in two steps. The before method checks
 * the id or ids, loads the records for the page and stores the value with setActionAttribute; the
 * second step reads that stored value back. Every write ends on the commonMapping forward, showing
 * an alert and returning to queryBmsUserLocations.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.bms.adm.model.facade.BmsUserLocationsFacade;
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

public class BmsUserLocationsAction extends BaseAdmAction {
	private BmsUserLocationsFacade myBmsUserLocationsFacade;

	public ActionForward beforeQueryBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		// A null forward tells Struts that no page follows, so this handler writes nothing to the
		// response.
		return null;
	}

	public ActionForward queryBmsUserLocations(ActionMapping mapping ,ActionForm form,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String tableId = "BmsUserLocationsExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state is keyed by this table id, with 10 rows per page; unlike the user list, no
		// location filter is added.
		LimitInfo limit = limitUtil.getLimitInfo(request,tableId,10);
		List list = myBmsUserLocationsFacade.list(limit);
		limitUtil.setLimitInfo(request ,limit);
		request.setAttribute("list" ,list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		return mapping.findForward("add");
	}


	public ActionForward addBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		// The form is bound as the DTO and saved as submitted, with no field checks before the
		// facade call.
		myBmsUserLocationsFacade.save((TBmsUserLocationsDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping ,"queryBmsUserLocations") ,CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		Validate.notBlank(id ,"common" ,"errorparameter");
		TBmsUserLocationsDTO m = myBmsUserLocationsFacade.get(id);
		// The id is kept so that editBmsUserLocations can set it on the submitted form.
		setActionAttribute(request, "beforeEditBmsUserLocations.id", id);
		request.setAttribute("m" ,m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		TBmsUserLocationsDTO dto = (TBmsUserLocationsDTO) form;
		// Because the id comes from the stored value, the form's own id is replaced.
		dto.setId((String) getActionAttribute(request, "beforeEditBmsUserLocations.id"));
		myBmsUserLocationsFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping ,"queryBmsUserLocations") ,CommonMapping.ALERT);
		request.setAttribute("mping" ,mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		Validate.notBlank(id ,"common" ,"errorparameter");
		request.setAttribute("m", myBmsUserLocationsFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteBmsUserLocations(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String ids = request.getParameter("ids");
		Validate.notBlank(ids ,"common" ,"errorparameter");
		List list = myBmsUserLocationsFacade.listByIds(ids);
		// deleteBmsUserLocations deletes this stored set, not ids from its own request.
		setActionAttribute(request, "beforeDeleteBmsUserLocations.ids", ids);
		request.setAttribute("list" ,list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsUserLocations(ActionMapping mapping ,ActionForm form, HttpServletRequest request ,HttpServletResponse response)throws Exception{
		String ids = (String) getActionAttribute(request, "beforeDeleteBmsUserLocations.ids");
		// Blank ids here, for example when the confirm step did not run in this context, fail with
		// the common errorparameter key.
		Validate.notBlank(ids ,"common" ,"errorparameter");
		myBmsUserLocationsFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping ,"queryBmsUserLocations") ,CommonMapping.ALERT);
		request.setAttribute("mping" ,mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * Sets the facade field that every handler above uses directly.
	 */
	public void init(ActionMapping mapping ,ActionForm form ,HttpServletRequest request ,HttpServletResponse response)throws Exception{
		myBmsUserLocationsFacade = (BmsUserLocationsFacade) getBeanContext().getBean("myBmsUserLocationsFacade");
	}

}
