/*
 * Admin create, read, update and delete for departments. queryBmsDept turns the full department
 * list into a WebFX tree script whose nodes call sel(id). detailBmsDept loads one department and
 * stores its id and parent id as action attributes. The add, edit-form, update and delete handlers
 * read those stored values rather than request parameters, so a department must be viewed first.
 * Each change answers with a CommonMapping script that shows an alert and reloads the outer page.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.facade.BmsDeptFacade;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.ITreeNodeMake;
import com.melrolix.common.util.ListTreeUtils;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsDeptAction extends BaseAdmAction {
	private BmsDeptFacade myBmsDeptFacade;
	
	/**
	 * 主页面
	 */
	public ActionForward main(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("main");
	}
	/**
	 * 部门树
	 */
	public ActionForward queryBmsDept(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		LimitInfo limit = new LimitInfo();  
		List list = myBmsDeptFacade.list(limit);
		// Uses the same tree scheme as the picker: a root assigns root, and a child appends itself
		// to node_<parentid>, which must be declared earlier in the output.
		String str = ListTreeUtils.make(list, "id", "parentid", null, new ITreeNodeMake() {
			public String makeNode(Object o,boolean hasChilds){
				TBmsDeptDTO d = (TBmsDeptDTO)o;
				//根
				if(d.getParentid() == null){
					String str = "var node_"+d.getId()+" = new WebFXTree(\""+escapeJs(d.getName())+"\",\"javascript:sel('"+d.getId()+"')\");\n";
					str += "root = node_" + d.getId() +";\n" ;
					return str;
				}
				//叶子
				String str = "var node_"+d.getId()+" = new WebFXTreeItem(\""+escapeJs(d.getName())+"\",\"javascript:sel('"+d.getId()+"')\");\n";
				str += "node_"+d.getParentid()+".add(node_"+d.getId()+");\n";
				return str;
			}
		});
		request.setAttribute("tree", str);
		return mapping.findForward("list");
	}
    /**
	 * 加载新增页面
	 */
    public ActionForward beforeAddBmsDept(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    	return mapping.findForward("add");
    }
    /**
     * 保存TBmsDept
     */
    public ActionForward addBmsDept(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
        TBmsDeptDTO dto = (TBmsDeptDTO) form;
		validate(dto,"add");
		// The stored id of the department last opened in detailBmsDept becomes the parent, so a
		// new department is always added beneath the viewed one; a blank value is rejected.
		String parentid = (String)getActionAttribute(request,"detailBmsDept.id");
		Validate.notBlank(parentid, "common", "errorparameter");
        dto.setParentid(parentid);
		myBmsDeptFacade.save(dto);
		// parent.alert runs in the enclosing frame, and setting parent.parent's href to itself
		// reloads the outer page so the new node appears.
		CommonMapping mping = new CommonMapping("parent.alert('保存成功!');parent.parent.location.href=parent.parent.location.href;");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
    }
  
    /**
     * TBmsDept加载修改页面
     */
    public ActionForward beforeEditBmsDept(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
        // Edits target the stored department, not a request parameter.
        String id = (String)getActionAttribute(request,"detailBmsDept.id");
		Validate.notBlank(id, "common", "errorparameter");
        TBmsDeptDTO m = myBmsDeptFacade.get(id);
		request.setAttribute("m", m);
        return mapping.findForward("edit");
    }
    /**
     * 更新TBmsDept
     */
    public ActionForward editBmsDept(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
        TBmsDeptDTO dto = (TBmsDeptDTO) form;
		validate(dto,"edit");
        // Id and parent id come from the stored detail values and override anything bound to the
        // form, so an update cannot move the department to another parent.
        dto.setId((String)getActionAttribute(request,"detailBmsDept.id"));
        dto.setParentid((String)getActionAttribute(request,"detailBmsDept.parentid"));
        myBmsDeptFacade.update(dto);
		CommonMapping mping = new CommonMapping("alert('更新成功!');parent.parent.location.href=parent.parent.location.href;");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
    }
    /**
	 * 明细
	 */
	public ActionForward detailBmsDept(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TBmsDeptDTO dto = myBmsDeptFacade.get(id);
		// These attributes carry the selection into the later add, edit and delete requests.
		setActionAttribute(request,"detailBmsDept.id",dto.getId());
		setActionAttribute(request,"detailBmsDept.parentid",dto.getParentid());
		request.setAttribute("m", dto);
		return mapping.findForward("view");
	}
    /**
	 * 删除TBmsDept
	 */
	public ActionForward deleteBmsDept(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
	    // Deletes the stored department; its id is checked for blank first.
	    String ids = (String)getActionAttribute(request,"detailBmsDept.id");
		Validate.notBlank(ids, "common", "errorparameter");
		myBmsDeptFacade.delete(ids);
		CommonMapping mping = new CommonMapping("parent.alert('删除成功!');parent.parent.location.href=parent.parent.location.href;");
		request.setAttribute("mping",mping);
		return mapping.findForward("commonMapping");
	}
	
	/**
	 * 查看部门下所有用户
	 */
	public ActionForward showUsers(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)throws Exception{
	    // Unlike the other handlers, this one takes the department id straight from the deptid
	    // parameter.
	    String id = request.getParameter("deptid");
		Validate.notBlank(id, "common", "errorparameter");
		List userList = myBmsDeptFacade.listTBmsUserDTObyFK(id);
		request.setAttribute("userList", userList);
		return mapping.findForward("showUsers");
	}
    /**
     * 初始化BmsDeptFacade
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Every handler above dereferences this field, so each relies on init having run first.
        myBmsDeptFacade = (BmsDeptFacade) getBeanContext().getBean("myBmsDeptFacade");
    }

    /**
     * 验证
     * 
     * @param dto
     * @param method
     * @throws AppException
     */
    private void validate(TBmsDeptDTO dto, String method) throws AppException{
		// Only a non-blank name is required, for add and edit alike.
		Validate.notBlank(dto.getName(), "bmsdept", "deptNameIsBlan");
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
