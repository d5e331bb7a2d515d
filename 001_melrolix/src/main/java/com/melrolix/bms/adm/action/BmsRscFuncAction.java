/*
 * Serves the admin pages for a tree of menu and function entries, each of which may carry resource
 * rows (name, URL, log point). queryBmsRscFunc loads every entry and renders it as a WebFXTree
 * script for tree.jsp. detailBmsRscFunc stores the chosen entry's id, parentid and sortid as
 * action attributes. The add, edit and delete handlers read those attributes back, so detail must
 * run for a selection before they act on it. Add and edit build the resource list from parallel
 * request arrays, check the DTO with validate, call the facade and answer with a CommonMapping
 * script that reloads the outer frame.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.facade.BmsRscFuncFacade;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.ITreeNodeMake;
import com.melrolix.common.util.ListTreeUtils;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 资源功能管理Action
 * 
 * 功能菜单和功能为一层次结构,故本action不使用公共查询方法<br>
 * 需先用tree.jsp输出所有层次结构在使用系列方法
 * 
 */
public class BmsRscFuncAction extends BaseAdmAction {

	/**
	 * Looked up from the bean context in init; every handler below dereferences it.
	 */
	private BmsRscFuncFacade myBmsRscFuncFacade;

	public ActionForward main(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("main");
	}

	/**
	 * 查询方法:向request中存放一个名为"tree"的String类型,用于tree.jsp树形结构
	 */
	public ActionForward queryBmsRscFunc(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Captured as a final local so the anonymous node maker can prefix icon paths with the web
		// context path.
		final String contextUrl = request.getContextPath();
		LimitInfo limit = new LimitInfo();
		// Entries come back ordered by sortid ascending, which fixes the order in which tree nodes
		// are emitted.
		limit.setSortProperty("sortid");
		limit.setSortType("ASC");

		List list = myBmsRscFuncFacade.list(limit);
		// Given the id and parentid property names, builds one script string from the list,
		// calling makeNode for the entries.
		String tree = ListTreeUtils.make(list, "id", "parentid", null,
				new ITreeNodeMake() {
					public String makeNode(Object o, boolean hasChilds) {
						TBmsRscFuncDTO dto = (TBmsRscFuncDTO) o;
						// A null parentid marks a root, which becomes a WebFXTree and is assigned
						// to root. For id "12" named Users it emits var node_12 = new
						// WebFXTree("Users","javascript:sel('12')"); root = node_12;
						if (dto.getParentid() == null) {
							String script = new StringBuffer(
									"var node_"
											).append(dto.getId()).append(
									" = new WebFXTree(\"")
									.append(escapeJs(dto.getName())).append(
											"\",\"javascript:sel('").append(
											dto.getId()).append("')\");\n")
									.toString();
							script = new StringBuffer(script).append(
									"root = node_"
											).append(dto.getId()).append(
									";\n").toString();
							return script;
						} else {
							String img = new StringBuffer(
									contextUrl
											).append(dto.getIcon()).toString();
							img = dto.getIcon() == null ? "" : new StringBuffer(
									",false,'").append(escapeJs(img)).append("','")
									.append(escapeJs(img)).append("'").toString();
							String script = new StringBuffer(
									"var node_"
											).append(dto.getId()).append(
									" = new WebFXTreeItem(\"")
									.append(escapeJs(dto.getName())).append(
											"\",\"javascript:sel('").append(
											dto.getId()).append("')\"").append(
											img).append(");\n").toString();
							// A child attaches itself to the variable node_<parentid>, so that
							// variable must already be declared in the emitted script when this
							// line runs.
							script = new StringBuffer(script).append(
									"node_"
											).append(dto.getParentid()).append(
									".add(node_").append(dto.getId()).append(
											");\n").toString();
							return script;
						}
					}
				});
		request.setAttribute("tree", tree);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddBmsRscFunc(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 判断是否是叶子，如果是叶子节点，不能再增加子节点
		String parentid = (String) getActionAttribute(request,
				"detailBmsRscFunc.id");
		// parentid is the id of the entry last opened in detailBmsRscFunc, and the new entry is to
		// be its child.
		TBmsRscFuncDTO dto = myBmsRscFuncFacade.get(parentid);
		// A menuFunc of zero means a plain function, which may not have children. The page gets an
		// alert and a history step back instead of the add form.
		if (StringUtils.isEqualsZero(dto.getMenuFunc())) {
			CommonMapping mping = new CommonMapping(new StringBuffer(
					"alert('“").append(escapeJs(dto.getName())).append(
					"” 不是菜单资源，不能增加子节点。');history.go(-1);").toString());
			request.setAttribute("mping", mping);
			return mapping.findForward("commonMapping");
		}

		return mapping.findForward("add");
	}

	public ActionForward addBmsRscFunc(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		TBmsRscFuncDTO dto = (TBmsRscFuncDTO) form;
		String parentid = (String) getActionAttribute(request,
				"detailBmsRscFunc.id");
		// Resource rows are read only for a non-menu function. resourceName[i] pairs with
		// resourceURI[i] and logPoint[i] by index.
		if (StringUtils.isEqualsZero(request.getParameter("menuFunc"))) {
			String[] rNames = request.getParameterValues("resourceName");
			String[] rURIs = request.getParameterValues("resourceURI");
			String[] rLogPoint = request.getParameterValues("logPoint");
			// With no resourceName values the form's resource list is left unchanged. resourceURI
			// and logPoint must have at least as many values as resourceName, or the loop throws
			// ArrayIndexOutOfBoundsException.
			if (rNames != null) {
				List resources = new ArrayList();
				for (int i = 0; i < rNames.length; i++) {
					TBmsRscResourceDTO r = new TBmsRscResourceDTO();
					r.setName(rNames[i]);
					r.setUrl(rURIs[i]);
					r.setLogPoint(rLogPoint[i]);
					resources.add(r);
				}
				dto.setTbTBmsRscResourceDTOList(resources);
			}
		}

		// validate throws AppException on a missing required field, so nothing reaches save.
		validate(dto, "add");
		Validate.notBlank(parentid, "common", "errorparameter");
		dto.setParentid(parentid);
		myBmsRscFuncFacade.save(dto);

		// The script runs in the result frame: it alerts through the parent frame, then reloads
		// the grandparent so the tree is redrawn with the new entry.
		CommonMapping mping = new CommonMapping(
				"parent.alert('保存成功!');parent.parent.location.href=parent.parent.location.href;");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditBmsRscFunc(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Reads the id stored by detailBmsRscFunc, not a request parameter.
		String id = (String) getActionAttribute(request, "detailBmsRscFunc.id");
		Validate.notBlank(id, "common", "errorparameter");
		TBmsRscFuncDTO m = myBmsRscFuncFacade.get(id);
		request.setAttribute("m", m);
		request.setAttribute("resourceList", m.getTbTBmsRscResourceDTOList());
		return mapping.findForward("edit");
	}

	public ActionForward editBmsRscFunc(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		TBmsRscFuncDTO dto = (TBmsRscFuncDTO) form;
		// id, parentid and sortid come from the attributes saved by detailBmsRscFunc, so an edit
		// cannot move the entry or change its order through the posted form.
		dto.setId((String) getActionAttribute(request, "detailBmsRscFunc.id"));
		dto.setParentid((String) getActionAttribute(request,
				"detailBmsRscFunc.parentid"));
		dto.setSortid((Long) getActionAttribute(request,
				"detailBmsRscFunc.sortid"));

		// Resource rows are rebuilt under the same non-menu and array-length rules as in
		// addBmsRscFunc.
		if (StringUtils.isEqualsZero(request.getParameter("menuFunc"))) {
			String[] rNames = request.getParameterValues("resourceName");
			String[] rURIs = request.getParameterValues("resourceURI");
			String[] rLogPoint = request.getParameterValues("logPoint");
			if (rNames != null) {
				List resources = new ArrayList();
				for (int i = 0; i < rNames.length; i++) {
					TBmsRscResourceDTO r = new TBmsRscResourceDTO();
					r.setName(rNames[i]);
					r.setUrl(rURIs[i]);
					r.setLogPoint(rLogPoint[i]);
					resources.add(r);
				}
				dto.setTbTBmsRscResourceDTOList(resources);
			}
		}

		validate(dto, "edit");
		myBmsRscFuncFacade.update(dto);
		CommonMapping mping = new CommonMapping(
				"alert('更新成功！');parent.parent.location.href=parent.parent.location.href;");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailBmsRscFunc(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The only handler in this class that takes the id from the request. The three attributes
		// it stores are what the add, edit and delete handlers rely on.
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TBmsRscFuncDTO dto = myBmsRscFuncFacade.get(id);
		setActionAttribute(request, "detailBmsRscFunc.id", id);
		setActionAttribute(request, "detailBmsRscFunc.parentid", dto
				.getParentid());

		setActionAttribute(request, "detailBmsRscFunc.sortid", dto.getSortid());
		request.setAttribute("m", dto);
		request.setAttribute("resourceList", dto.getTbTBmsRscResourceDTOList());
		return mapping.findForward("view");
	}

	public ActionForward deleteBmsRscFunc(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Deletes the single entry selected in detailBmsRscFunc.
		String ids = (String) getActionAttribute(request, "detailBmsRscFunc.id");
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsRscFuncFacade.delete(ids);
		CommonMapping mping = new CommonMapping(
				"parent.alert('删除成功!');parent.parent.location.href=parent.parent.location.href;");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		myBmsRscFuncFacade = (BmsRscFuncFacade) this.getBeanContext().getBean(
				"myBmsRscFuncFacade");
	}

	private static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029'
					|| "\"'\\<>&/".indexOf(c) >= 0) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int k = hex.length(); k < 4; k++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Requires a name in every case, an icon when menuFunc is 1 and an adapter class when
	 * outerAddr is 1. The first failing check throws.
	 */
	private void validate(TBmsRscFuncDTO rsc, String method)
			throws AppException {
		Validate.notBlank(rsc.getName(), "bmsrscfunc", "rscNameIsBlank");

		if (StringUtils.isEqualsOne(rsc.getMenuFunc())) {
			Validate.notBlank(rsc.getIcon(), "bmsrscfunc", "rscIconIsBlank");
		}
		if (StringUtils.isEqualsOne(rsc.getOuterAddr())) {
			Validate.notBlank(rsc.getAdaptClass(), "bmsrscfunc",
					"rscAdaptClassIsBlank");
		}

	}

}
