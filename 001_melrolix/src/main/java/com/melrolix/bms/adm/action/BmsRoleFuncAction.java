/*
 * Struts dispatch action for plain create, read, update and delete of role-function records
 * through one facade, which init fetches from the bean context. queryBmsRoleFunc pages through a
 * list whose paging state ExLimitUtil keeps under the table id BmsRoleFuncExList. Editing and
 * deleting take two requests: the before-step stores the id or ids as an action attribute, and the
 * second step reads them back, so it must follow its before-step. After each save, update or
 * delete, an alert mapping sends the user back to the queryBmsRoleFunc URL.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFuncFacade;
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

public class BmsRoleFuncAction extends BaseAdmAction
{
	/**
	 * Set in init; every handler below uses it.
	 */
	private BmsRoleFuncFacade myBmsRoleFuncFacade;

	public ActionForward beforeQueryBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		return null;
	}

	public ActionForward queryBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String tableId = "BmsRoleFuncExList"; // tableId用于存放Session的名称
		ILimitUtil limitUtil = new ExLimitUtil();
		// LimitInfo封装了分页的信息包括页码,页容量,list内容等等.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = myBmsRoleFuncFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		return mapping.findForward("add");
	}

	public ActionForward addBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// The submitted form is cast to the DTO and saved as is.
		myBmsRoleFuncFacade.save((TBmsRoleFuncDTO) form);
		// After the alert the user is sent to the list handler's URL.
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping, "queryBmsRoleFunc"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TBmsRoleFuncDTO m = myBmsRoleFuncFacade.get(id);
		// Stored so editBmsRoleFunc updates this record regardless of any id in the submitted
		// form.
		this.setActionAttribute(request, "beforeEditBmsRoleFunc.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		TBmsRoleFuncDTO dto = (TBmsRoleFuncDTO) form;
		// The id from beforeEditBmsRoleFunc replaces whatever id the form carried.
		dto.setId((String) this.getActionAttribute(request, "beforeEditBmsRoleFunc.id"));
		myBmsRoleFuncFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "queryBmsRoleFunc"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myBmsRoleFuncFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myBmsRoleFuncFacade.listByIds(ids);
		// The confirmation page lists these records, and deleteBmsRoleFunc deletes this stored ids
		// string.
		this.setActionAttribute(request, "beforeDeleteBmsRoleFunc.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsRoleFunc(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Reads the ids stored in the confirm step rather than a request parameter, so only the
		// confirmed records are deleted.
		String ids = (String) this.getActionAttribute(request, "beforeDeleteBmsRoleFunc.ids");
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsRoleFuncFacade.delete(ids);
		CommonMapping mping = new CommonMapping("删除成功!", this.getRealUri(mapping, "queryBmsRoleFunc"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Fetches the facade from the bean context; the handlers call it without a null check.
		myBmsRoleFuncFacade = (BmsRoleFuncFacade) this.getBeanContext().getBean("myBmsRoleFuncFacade");
	}

}
