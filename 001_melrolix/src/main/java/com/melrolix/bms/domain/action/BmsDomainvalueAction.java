/*
 * Struts handlers for listing, adding, editing, viewing and deleting domain value records by id,
 * all going through a facade fetched by bean name in init. Editing and deleting span two requests:
 * the before* handler validates the id or ids parameter, records it as an action attribute and
 * shows a form or confirm page, and the following handler reads the key from that attribute, so it
 * depends on the before* step having run. After each write the shared commonMapping page shows an
 * alert linking back to queryBmsDomainvalue.
 */
package com.melrolix.bms.domain.action;

import com.melrolix.bms.domain.model.dto.TBmsDomainvalueDTO;
import com.melrolix.bms.domain.model.facade.BmsDomainvalueFacade;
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
 * 操作T_BMS_DOMAINVALUE的Action
 * 
 */
public class BmsDomainvalueAction extends BaseAdmAction {

	/**
	 * Null until init assigns it from the bean context; all handlers rely on it.
	 */
	private BmsDomainvalueFacade myBmsDomainvalueFacade;

	public ActionForward beforeQueryBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// No forward is returned, so Struts does not forward this request anywhere.
		return null;
	}

	public ActionForward queryBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "BmsDomainvalueExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// Paging state for the BmsDomainvalueExList table is read here and, after the facade has
		// used it, written back to the request for the list page.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myBmsDomainvalueFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		return mapping.findForward("add");
	}

	public ActionForward addBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Save takes the posted form directly, so the form bean for this mapping has to be a
		// TBmsDomainvalueDTO.
		myBmsDomainvalueFacade.save((TBmsDomainvalueDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping,
				"queryBmsDomainvalue"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TBmsDomainvalueDTO m = myBmsDomainvalueFacade.get(id);
		// Remembered so editBmsDomainvalue updates this id rather than any id posted with the
		// form.
		setActionAttribute(request, "beforeEditBmsDomainvalue.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		TBmsDomainvalueDTO dto = (TBmsDomainvalueDTO) form;
		// Sets the id from the attribute stored by beforeEditBmsDomainvalue, replacing the id in
		// the submitted form.
		dto.setId((String) getActionAttribute(request,
				"beforeEditBmsDomainvalue.id"));
		myBmsDomainvalueFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping,
				"queryBmsDomainvalue"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		// Unlike the domain detail view, only the single record is loaded here.
		request.setAttribute("m", myBmsDomainvalueFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myBmsDomainvalueFacade.listByIds(ids);
		// deleteBmsDomainvalue later deletes exactly these ids, the ones listed on the confirm
		// page.
		setActionAttribute(request, "beforeDeleteBmsDomainvalue.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsDomainvalue(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = (String) getActionAttribute(request,
				"beforeDeleteBmsDomainvalue.ids");
		// Checked again because the ids now come from the stored attribute rather than the
		// request.
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsDomainvalueFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", this.getRealUri(mapping,
				"queryBmsDomainvalue"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		myBmsDomainvalueFacade = (BmsDomainvalueFacade) getBeanContext()
				.getBean("myBmsDomainvalueFacade");
	}

}
