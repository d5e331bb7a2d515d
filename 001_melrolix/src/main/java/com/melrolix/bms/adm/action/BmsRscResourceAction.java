/*
 * Serves list, add, edit, view and delete pages for resource rows through a facade fetched in
 * init. Queries read paging and sort state from the request and pass it to the facade. Edit and
 * delete each take two steps: the before* handler stores the id or ids as an action attribute, and
 * the follow-up handler reads the value back from there. Every change ends with an alert that
 * leads back to the query page.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.facade.BmsRscResourceFacade;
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
 * 资源功能的资源管理Action
 * 
 */
public class BmsRscResourceAction extends BaseAdmAction {

	/**
	 * Set in init from the bean context; all handlers use it.
	 */
	private BmsRscResourceFacade myBmsRscResourceFacade;

	public ActionForward beforeQueryBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Returns no forward, so the Struts controller does no forwarding for this call.
		return null;
	}

	public ActionForward queryBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String tableId = "BmsRscResourceExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// The limit is read from the request for this table id and written back after the facade
		// call, so any values the facade set on it reach the page.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);

		List list = myBmsRscResourceFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);

		request.setAttribute("list", list);

		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The form is saved as posted; this class does no field validation before saving.
		myBmsRscResourceFacade.save((TBmsRscResourceDTO) form);

		// Shows the message as an alert and points the page at the queryBmsRscResource handler.
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping,
				"queryBmsRscResource"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");

		TBmsRscResourceDTO m = myBmsRscResourceFacade.get(id);
		// Stored so editBmsRscResource takes the id from here and not from the posted form.
		setActionAttribute(request, "beforeEditBmsRscResource.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TBmsRscResourceDTO dto = (TBmsRscResourceDTO) form;
		// The id comes from the attribute saved by beforeEditBmsRscResource.
		dto.setId((String) getActionAttribute(request,
				"beforeEditBmsRscResource.id"));
		myBmsRscResourceFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping,
				"queryBmsRscResource"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myBmsRscResourceFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The ids string is passed whole to listByIds and later to delete; its format is whatever
		// the facade parses.
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myBmsRscResourceFacade.listByIds(ids);
		// Kept for deleteBmsRscResource, which runs after the user confirms on the deleteConfirm
		// page.
		setActionAttribute(request, "beforeDeleteBmsRscResource.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsRscResource(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = (String) getActionAttribute(request,
				"beforeDeleteBmsRscResource.ids");
		// Checked again because the value now comes from the stored attribute, not the request.
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsRscResourceFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", this.getRealUri(mapping,
				"queryBmsRscResource"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Facade lookup by bean name; handlers fail on a null field if this has not run.
		myBmsRscResourceFacade = (BmsRscResourceFacade) this.getBeanContext()
				.getBean("myBmsRscResourceFacade");
	}

}
