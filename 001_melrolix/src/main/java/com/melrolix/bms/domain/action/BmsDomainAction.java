/*
 * Struts handlers that list, add, edit, view and delete domain records, each passing work to a
 * facade looked up by bean name in init. Edit and delete run in two requests: a before* handler
 * checks the request parameter, saves it as an action attribute and forwards to a form or confirm
 * page, and the second handler takes its key from that attribute, so the before* step must come
 * first. Each successful write forwards to the shared commonMapping page with an alert that points
 * back to queryBmsDomain.
 */
package com.melrolix.bms.domain.action;

import com.melrolix.bms.domain.model.dto.TBmsDomainDTO;
import com.melrolix.bms.domain.model.facade.BmsDomainFacade;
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

/**
 * 操作T_BMS_DOMAIN的Action
 * 
 */
public class BmsDomainAction extends BaseAdmAction {

	/**
	 * Set only by init; every handler below calls it, so it stays null until init has run.
	 */
	private BmsDomainFacade myBmsDomainFacade;

	public ActionForward beforeQueryBmsDomain(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// A null forward tells Struts the response needs no forwarding.
		return null;
	}

	public ActionForward queryBmsDomain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The table id keys the paging state read from the request; the same LimitInfo goes to the
		// facade and is then written back so the list page can render its pager.
		String tableId = "BmsDomainExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myBmsDomainFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsDomain(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		return mapping.findForward("add");
	}

	public ActionForward addBmsDomain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// The form bean mapped to this action must be a TBmsDomainDTO, or the cast throws
		// ClassCastException.
		myBmsDomainFacade.save((TBmsDomainDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(
				mapping, "queryBmsDomain"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsDomain(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String name = request.getParameter("name");
		Validate.notBlank(name, "common", "errorparameter");
		TBmsDomainDTO m = myBmsDomainFacade.get(name);
		// Saved so editBmsDomain updates this name, not one taken from the posted form.
		setActionAttribute(request, "beforeEditBmsDomain.name", name);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsDomain(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		TBmsDomainDTO dto = (TBmsDomainDTO) form;
		// The stored name overwrites whatever name the submitted form carried, so the update
		// targets the record opened by beforeEditBmsDomain.
		dto.setName((String) getActionAttribute(request,
				"beforeEditBmsDomain.name"));
		myBmsDomainFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping,
				"queryBmsDomain"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsDomain(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String name = request.getParameter("name");
		Validate.notBlank(name, "common", "errorparameter");
		request.setAttribute("m", myBmsDomainFacade.get(name));
		// Loads the domain's value rows by its name as well, for display beside it.
		request.setAttribute("listTBmsDomainvalueDTO", myBmsDomainFacade
				.listTBmsDomainvalueDTObyFK(name));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteBmsDomain(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myBmsDomainFacade.listByIds(ids);
		// Only the ids confirmed here are deleted by deleteBmsDomain.
		setActionAttribute(request, "beforeDeleteBmsDomain.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsDomain(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = (String) getActionAttribute(request,
				"beforeDeleteBmsDomain.ids");
		// Checked again because the stored attribute is read back, not the request parameter.
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsDomainFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", this.getRealUri(mapping,
				"queryBmsDomain"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		myBmsDomainFacade = (BmsDomainFacade) getBeanContext().getBean(
				"myBmsDomainFacade");
	}

}
