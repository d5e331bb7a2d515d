/*
 * Struts dispatch action that manages roles: a paged role list limited to the locations the
 * logged-in user may visit, adding, editing, viewing and deleting roles, adding users to and
 * removing them from a role, and building a JavaScript function tree so functions can be granted
 * to a role. Two-step flows carry state between requests in action attributes. The before-step
 * stores an id or ids, and the matching second step reads them back instead of trusting request
 * parameters, so the before-step must run first. queryBmsRole also stores the list URL that
 * deleteBmsRole returns to. init fetches the three facades from the bean context, and every
 * handler depends on them.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.bms.adm.model.facade.BmsRoleFacade;
import com.melrolix.bms.adm.model.facade.BmsRscFuncFacade;
import com.melrolix.bms.adm.model.facade.BmsUserRoleFacade;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.exception.ValidateException;
import com.melrolix.common.util.ITreeNodeMake;
import com.melrolix.common.util.ListTreeUtils;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsRoleAction extends BaseAdmAction
{
	/**
	 * Set in init from the bean context, like the two facades below.
	 */
	private BmsRoleFacade myBmsRoleFacade;

	private BmsUserRoleFacade myBmsUserRoleFacade;

	private BmsRscFuncFacade myBmsRscFuncFacade;

	/**
	 * 查询角色
	 */
	public ActionForward queryBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String tableId = "BmsRoleExList"; // tableId用于存放Session的名称
		ILimitUtil limitUtil = new ExLimitUtil();
		// LimitInfo封装了分页的信息包括页码,页容量,list内容等等.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		limit.addFilterProperty(this.getUserCanVisitLocationFilter(request, "tbTBmsLocationDTO")); //只查询登录用户可以访问的地区角色。
		List list = myBmsRoleFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		// Remembers the current list URL so deleteBmsRole can send the user back to this same list
		// after deleting.
		this.setActionAttribute(request, "backUrlStore", this.getActionContext(request).getCurrentURL());
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	/**
	 * 添加角色
	 */
	public ActionForward beforeAddBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		return mapping.findForward("add");
	}

	public ActionForward addBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		TBmsRoleDTO role = (TBmsRoleDTO) form;
		// Requires a non-blank name and a non-null location; a failure throws before anything is
		// saved.
		validate(role, "add");
		myBmsRoleFacade.save(role);
		// The alert leads to the edit page for the id read from role after save.
		CommonMapping mping = new CommonMapping("保存成功!", this.getRealUri(mapping, "beforeEditBmsRole") + "?id=" + role.getId(),
				CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 修改角色
	 */
	public ActionForward beforeEditBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TBmsRoleDTO m = myBmsRoleFacade.get(id);
		// Kept as an action attribute so editBmsRole applies the update to this id rather than to
		// any id submitted with the form.
		this.setActionAttribute(request, "beforeEditBmsRole.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		TBmsRoleDTO dto = (TBmsRoleDTO) form;
		validate(dto, "edit");
		// Overwrites whatever id the form carried with the one stored by beforeEditBmsRole.
		dto.setId((String) this.getActionAttribute(request, "beforeEditBmsRole.id"));
		myBmsRoleFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!", this.getRealUri(mapping, "beforeEditBmsRole") + "?id=" + dto.getId(),
				CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 查看一个角色信息
	 */
	public ActionForward detailBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", myBmsRoleFacade.get(id));
		// The view page gets the role plus the role's function links and its user links, both
		// looked up by the role id.
		request.setAttribute("listTBmsRoleFuncDTO", myBmsRoleFacade.listTBmsRoleFuncDTObyFK(id));
		request.setAttribute("listTBmsUserRoleDTO", myBmsRoleFacade.listTBmsUserRoleDTObyFK(id));
		return mapping.findForward("view");
	}

	/**
	 * 删除多个角色
	 */
	public ActionForward beforeDeleteBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = myBmsRoleFacade.listByIds(ids);
		// The confirmation page shows these roles, and deleteBmsRole later deletes exactly this
		// stored ids string.
		this.setActionAttribute(request, "beforeDeleteBmsRole.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Reads the ids stored by beforeDeleteBmsRole, not a request parameter, so only the
		// confirmed roles are deleted.
		String ids = (String) this.getActionAttribute(request, "beforeDeleteBmsRole.ids");
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsRoleFacade.delete(ids);
		// Returns to the list URL saved by queryBmsRole.
		CommonMapping mping = new CommonMapping("删除成功!", (String) this.getActionAttribute(request, "backUrlStore"), CommonMapping.ALERT);
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/*
	 * 查看角色所拥有的用户列表
	 */
	public ActionForward listRoleUsers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("roleid");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("roleid", id);
		request.setAttribute("list", myBmsRoleFacade.listTBmsUserRoleDTObyFK(id));
		return mapping.findForward("listUserForRole");

	}

	/*
	 * 列出可供选择的用户。
	 */
	public ActionForward listNotCheckedUsers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// A new LimitInfo rather than one read through ExLimitUtil, so no paging state stored for
		// a table id is applied here.
		LimitInfo limit = new LimitInfo();
		String id = request.getParameter("roleid");
		limit.addFilterProperty(this.getUserCanVisitLocationFilter(request, "tbTBmsLocationDTO")); //只查询登录用户可以访问的地区用户。
		List notCheckedUserList = myBmsRoleFacade.listBmsUserNotInRole(id, limit);
		request.setAttribute("notCheckedUserList", notCheckedUserList);
		return mapping.findForward("notCheckedUserList");
	}

	/**
	 * 新增角色成员到一个指定的角色中。
	 */
	public ActionForward saveOrUpdateRoleUsers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("roleid");
		String users = request.getParameter("users");
		Validate.notBlank(id, "common", "errorparameter");
		Validate.notBlank(users, "common", "errorparameter");
		TBmsRoleDTO role = new TBmsRoleDTO(id);
		// Each comma-separated value becomes one user-role record with the same role; for example
		// "u1,u2" saves two records, one for u1 and one for u2.
		String[] userArray = users.split(",");
		for (int i = 0; i < userArray.length; i++)
		{
			TBmsUserRoleDTO dto = new TBmsUserRoleDTO();
			dto.setTbTBmsRoleDTO(role);
			dto.setTbTBmsUserDTO(new TBmsUserDTO(userArray[i]));
			// Every record in this request gets the same authChilds value.
			dto.setAuthadm(request.getParameter("authChilds"));
			myBmsUserRoleFacade.save(dto);
		}
		// The mapping carries a script that alerts and then reloads the parent page.
		CommonMapping mping = new CommonMapping("alert('提交成功');parent.location.reload();");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 从某个角色中删除某个用户
	 */
	public ActionForward deleteRoleUsers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		// The id is passed to the user-role facade, so it identifies a user-role record, not a
		// user.
		myBmsUserRoleFacade.delete(id);
		CommonMapping mping = new CommonMapping("parent.alert('删除成功');parent.location.reload();");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 为某个角色定义授权节点。
	 */
	public ActionForward beforeDefineRscForBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		// Builds a map keyed by function id of the functions this role already has. Leaf
		// checkboxes below are checked when their id is in it.
		List hasList = myBmsRoleFacade.listTBmsRoleFuncDTObyFK(id);
		Map map = new HashMap();
		Iterator it = hasList.iterator();
		while (it.hasNext())
		{
			TBmsRoleFuncDTO rf = (TBmsRoleFuncDTO) it.next();
			map.put(rf.getTbTBmsRscFuncDTO().getId(), rf);
		}
		// Stored so defineRscForBmsRole saves the grant to this role.
		this.setActionAttribute(request, "beforeDefineRscForBmsRole.id", id);
		// A user whose login name equals the configured bms admin property sees every function;
		// any other user sees only the function tree held on their own user object.
		String superman = GlobalConfig.getProperty("bms", "admin");
		if (!superman.equals(this.getUser(request).getUserLoginName()))
		{
			// The generated script adds each node to node_<parentid>, so this list must put the
			// root first and each parent before its children, or the script refers to an
			// undeclared variable.
			List list = this.getUser(request).getCanvisitFuncTree();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++)
			{
				TBmsRscFuncDTO dto = (TBmsRscFuncDTO) list.get(i);
				// Position decides the root here. For example, id 5 named Sys gives: var node_5 =
				// new WebFXTree("Sys","javascript:sel('5')"); root = node_5;
				if (i == 0)
				{
					sb.append("var node_").append(dto.getId()).append(" = new WebFXTree(\"").append(escapeJs(dto.getName())).append(
							"\",\"javascript:sel('").append(dto.getId()).append("')\");\n");
					sb.append("root = node_").append(dto.getId()).append(";\n");
				}
				else if (!dto.isLefy())
				{
					sb.append("var node_").append(dto.getId()).append(" = new WebFXTreeItem(\"").append(escapeJs(dto.getName())).append(
							"\",\"javascript:sel('").append(dto.getId()).append("')\");\n");
					sb.append("node_").append(dto.getParentid()).append(".add(node_").append(dto.getId()).append(");\n");
				}
				else
				{
					// Leaves become checkboxes whose value is the function id and whose checked
					// flag is whether the role already has it. For example, granted leaf 12 ends
					// with ,'12',true);
					sb.append("var node_").append(dto.getId()).append(" = new WebFXCheckBoxTreeItem(\"").append(escapeJs(dto.getName())).append(
							"\",\"javascript:sel('").append(dto.getId()).append("')\",'").append(dto.getId()).append("',").append(
							map.get(dto.getId()) != null).append(");\n");
					sb.append("node_").append(dto.getParentid()).append(".add(node_").append(dto.getId()).append(");\n");
				}
			}
			request.setAttribute("tree", sb.toString());
		}
		else
		{
			LimitInfo limit = new LimitInfo();
			// An empty LimitInfo is passed to fetch the full function list for the admin tree.
			List list = myBmsRscFuncFacade.list(limit);
			// ListTreeUtils.make links records through their id and parentid properties and calls
			// makeNode for each one with hasChilds. Here the root is the record with a null
			// parentid rather than the first in the list.
			String str = ListTreeUtils.make(list, "id", "parentid", null, new ITreeNodeMake()
			{
				public String makeNode(Object o, boolean hasChilds)
				{
					String str = null;
					TBmsRscFuncDTO dto = (TBmsRscFuncDTO) o;
					if (dto.getParentid() == null)
					{
						str = "var node_" + dto.getId() + " = new WebFXTree(\"" + escapeJs(dto.getName()) + "\",\"javascript:sel('" + dto.getId()
								+ "')\");\n";
						str += "root = node_" + dto.getId() + ";\n";
					}
					else if (hasChilds)
					{
						str = "var node_" + dto.getId() + " = new WebFXTreeItem(\"" + escapeJs(dto.getName()) + "\",\"javascript:sel('" + dto.getId()
								+ "')\");\n";
						str += "node_" + dto.getParentid() + ".add(node_" + dto.getId() + ");\n";
					}
					else
					{
						str = "var node_" + dto.getId() + " = new WebFXCheckBoxTreeItem(\"" + escapeJs(dto.getName()) + "\",\"javascript:sel('"
								+ dto.getId() + "')\",'" + dto.getId() + "'," + (map.get(dto.getId()) != null) + ");\n";
						str += "node_" + dto.getParentid() + ".add(node_" + dto.getId() + ");\n";
					}
					return str;
				}
			});
			request.setAttribute("tree", str);
		}

		return mapping.findForward("definedRscForRole");
	}

	/**
	 * 保存对一个角色分配的权限
	 */
	public ActionForward defineRscForBmsRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// The role id comes from the attribute stored by beforeDefineRscForBmsRole.
		String id = (String) this.getActionAttribute(request, "beforeDefineRscForBmsRole.id");
		Validate.notBlank(id, "common", "errorparameter");
		// tree_chk holds the values of the checked leaf checkboxes, which are function ids; none
		// checked throws a ValidateException with a message.
		String[] chks = request.getParameterValues("tree_chk");
		if (chks == null || chks.length == 0)
			throw new ValidateException("请勾择授权项!");
		// The facade receives the role id and the array of checked function ids.
		myBmsRoleFacade.saveDefinedRsc(id, chks);
		CommonMapping mping = new CommonMapping("parent.alert('授权成功');");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Sets a P3P compact policy header; Internet Explorer reads it when deciding whether to
		// accept cookies for pages shown inside frames, and these pages' scripts call parent.
		response.addHeader("P3P", "CP=CAO PSA OUR");
		// The handlers use these facades without checks, so this lookup must succeed before any of
		// them runs.
		myBmsRoleFacade = (BmsRoleFacade) this.getBeanContext().getBean("myBmsRoleFacade");
		myBmsUserRoleFacade = (BmsUserRoleFacade) this.getBeanContext().getBean("myBmsUserRoleFacade");
		myBmsRscFuncFacade = (BmsRscFuncFacade) this.getBeanContext().getBean("myBmsRscFuncFacade");
	}

	private static String escapeJs(String s)
	{
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			case '&': sb.append("\\u0026"); break;
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Checks the name first, then the location, and throws on the first failure.
	 */
	private void validate(TBmsRoleDTO role, String method) throws AppException
	{
		Validate.notBlank(role.getName(), "bmsrole", "roleNameIsBlank");
		Validate.notNull(role.getTbTBmsLocationDTO(), "bmsrole", "roleLocationIsBlank");
	}

}
