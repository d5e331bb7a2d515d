/*
 * Struts action methods that keep a tree of locations and the users assigned to each one, using a
 * location facade for storage and a department facade for picking users by department. The detail
 * view saves the chosen location's id and parent id as action attributes, and the add, edit,
 * delete and most user-assignment methods read that id back from there. So the detail view must
 * have been shown first in the same action scope. Both facades are looked up by name in init,
 * which must run before any handler. Results go to pages chosen by forward name, or come back as
 * script text for the page to run.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.facade.BmsDeptFacade;
import com.melrolix.bms.adm.model.facade.BmsLocationFacade;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.ITreeNodeMake;
import com.melrolix.common.util.ListTreeUtils;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsLocationAction extends BaseAdmAction {

    /**
     * Null until init fetches it from the bean context; every handler that uses it relies on that.
     */
    private BmsLocationFacade myBmsLocationFacade;

    private BmsDeptFacade myBmsDeptFacade;

    public ActionForward main(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        return mapping.findForward("main");
    }

    /**
     * Puts the root department on the request so the user-picking page can start its department
     * tree there.
     */
    public ActionForward addUserForLocationIdx(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        TBmsDeptDTO d = myBmsDeptFacade.getRootNode();
        request.setAttribute("root", d);
        return mapping.findForward("toAddUserPage");
    }

    /**
     * Lists users of the department in the id parameter and hands the facade the location id saved
     * by the detail view.
     */
    public ActionForward listUserForSel(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {

        String id = request.getParameter("id");
        LimitInfo limit = new LimitInfo();
        // Limits the rows to locations the current user may visit, through the base-class filter
        // built on the given property path.
        limit.addFilterProperty(getUserCanVisitLocationFilter(request, "tbTBmsLocationDTO"));
        limit.addFilterProperty(HqlProperty.getEq("tbTBmsDeptDTO.id", id));
        List list = myBmsLocationFacade.listUserForLocationSel(limit, (String) getActionAttribute(request, "detailBmsLocation.id"));
        request.setAttribute("list", list);
        return mapping.findForward("listUserForSelEx");
    }

    /**
     * Reads the unchecked ids from the nochks parameter, unlike saveLocationUser, which reads
     * notChks. It then returns script that resubmits list2 of BmsUserExList2 so the selected-user
     * list refreshes.
     */
    public ActionForward addSelectedUser(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        String chks = request.getParameter("chks");
        String notChks = request.getParameter("nochks");
        String lcid = (String) getActionAttribute(request, "detailBmsLocation.id");
        myBmsLocationFacade.defineLocationsUser(lcid, chks, notChks);

        request.setAttribute("script", "submitForm('BmsUserExList2','list2')");
        return mapping.findForward("ajaxMapping");
    }

    public ActionForward deleteSelectedUser(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        String notChks = request.getParameter("nochks");
        String lcid = (String) getActionAttribute(request, "detailBmsLocation.id");
        // Null is passed as the checked ids, so only the nochks list is handed over for the saved
        // location.
        myBmsLocationFacade.defineLocationsUser(lcid, null, notChks);
        // Re-renders the detail page; when the request has no id parameter, detailBmsLocation
        // falls back to the saved location id.
        return detailBmsLocation(mapping, form, request, response);
    }

    public ActionForward addAllUser(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {

        String id = request.getParameter("id");
        String locationid = (String) getActionAttribute(request, "detailBmsLocation.id");
        // Uses the two-argument facade call with the id parameter instead of explicit checked
        // lists, then returns the same refresh script as addSelectedUser.
        myBmsLocationFacade.defineLocationsUser(locationid, id);
        request.setAttribute("script", "submitForm('BmsUserExList2','list2');");
        return mapping.findForward("ajaxMapping");
    }

    public ActionForward listSelectedUser(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Unlike the other user methods, this one takes the location id from the request
        // parameter, not from the saved action attribute.
        String id = request.getParameter("id");
        List list = myBmsLocationFacade.listLocationsUser(id);
        request.setAttribute("list", list);
        return mapping.findForward("listSelectedUser");
    }

    /**
     * Writes the XML for a department tree that loads one level per request: one query fetches the
     * children of pid, and each child costs one more query to learn whether it has children of its
     * own.
     */
    public ActionForward listDeptChildsAjaxTree(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {

        String pid = request.getParameter("pid");

        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("parentid", pid));
        StringBuffer sb = new StringBuffer();
        List list = myBmsDeptFacade.list(limit);
        sb.append("<tree>");
        //行政组织结构可以考虑改成递归方式。
        for (Iterator it = list.iterator(); it.hasNext(); ) {

            TBmsDeptDTO d = (TBmsDeptDTO) it.next();
            LimitInfo childLimit = new LimitInfo();
            childLimit.addFilterProperty(HqlProperty.getEq("parentid", d.getId()));

            List temp = myBmsDeptFacade.list(childLimit);
            // Nodes with children get a src URL pointing back at this action with their own id, so
            // the client fetches that level only when the node is opened. Leaf nodes have no src
            // and cannot expand.
            if (temp.size() > 0) {

                sb.append(new StringBuffer("<tree text=\"").append(StringEscapeUtils.escapeXml(d.getName()))
                        .append("\" action=\"javascript:sel('")
                        .append(d.getId()).append("')\"  src=\"")
                        .append(request.getContextPath()).append("/bms/adm/bmslocation/listDeptChildsAjaxTree.do?pid=")
                        .append(d.getId()).append("\"  />"

                ).toString());
            } else

                sb.append(new StringBuffer("<tree text=\"").append(StringEscapeUtils.escapeXml(d.getName()))
                        .append("\" action=\"javascript:sel('")
                        .append(d.getId()).append("')\" />"
                ).toString());

        }
        sb.append("</tree>");
        // The XML is written straight to the response stream instead of going through a forward.
        response.setContentType("application/xml");
        response.setCharacterEncoding("UTF-8");

        System.out.println(sb.toString());
        response.getOutputStream().print(sb.toString());
        // Returning null tells Struts the response is complete and no forward follows.
        return null;
    }


    /**
     * Loads every location with an empty limit and turns the list into JavaScript that builds a
     * WebFXTree. The page receives it as the tree attribute.
     */
    public ActionForward queryBmsLocation(ActionMapping mapping,
                                          ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response) throws Exception {

        LimitInfo limit = new LimitInfo();

        List list = myBmsLocationFacade.list(limit);

        // Each child's line calls node_<parentid>.add, so the script works only if a parent's
        // declaration comes before its children in the output.
        String str = ListTreeUtils.make(list, "id", "parentid", null, new ITreeNodeMake() {
            public String makeNode(Object o, boolean hasChilds) {

                TBmsLocationDTO dto = (TBmsLocationDTO) o;
                // A location with no parent becomes a WebFXTree and is also assigned to the page's
                // root variable. If several rows have no parent, the last one emitted is the root.
                if (dto.getParentid() == null) {
                    String str = new StringBuffer("var node_").append(dto.getId())
                            .append(" = new WebFXTree(\"").append(StringEscapeUtils.escapeJavaScript(dto.getName())).append(
                                    "\",\"javascript:sel('").append(dto.getId()).append("')\");\n").toString();
                    str = new StringBuffer(str).append("root = node_").append(dto.getId())
                            .append(";\n").toString();
                    return str;
                }
                // For id 7 with parent 3 this yields a WebFXTreeItem line declaring node_7,
                // followed by node_3.add(node_7). Names are escaped for JavaScript strings.
                String str = new StringBuffer("var node_").append(dto.getId())
                        .append(" = new WebFXTreeItem(\"").append(StringEscapeUtils.escapeJavaScript(dto.getName())).append("\",\"javascript:sel('").
                                append(dto.getId()).
                                append("')\");\n").toString();

                str = new StringBuffer(str).append("node_").append(dto.getParentid()).append(".add(node_")
                        .append(dto.getId()).append(");\n").toString();
                return str;
            }
        });
        request.setAttribute("tree", str);
        return mapping.findForward("list");

    }

    public ActionForward beforeAddBmsLocation(ActionMapping mapping,
                                              ActionForm form, HttpServletRequest request,
                                              HttpServletResponse response) throws Exception {

        return mapping.findForward("add");

    }

    public ActionForward addBmsLocation(ActionMapping mapping,
                                        ActionForm form, HttpServletRequest request,
                                        HttpServletResponse response) throws Exception {
        // The new location becomes a child of the one shown in the detail view, so adding needs a
        // detail view first. A blank saved id stops the save in Validate.notBlank.
        String parentid = (String) getActionAttribute(request, "detailBmsLocation.id");
        Validate.notBlank(parentid, "common", "errorparameter");
        TBmsLocationDTO dto = (TBmsLocationDTO) form;
        validate(dto, "add");
        dto.setParentid(parentid);
        myBmsLocationFacade.save(dto);
        // The script alerts, then reloads the grandparent frame so the tree shows the new node.
        CommonMapping mping = new CommonMapping("parent.alert('保存成功!');parent.parent.location.href=parent.parent.location.href;");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");

    }

    public ActionForward beforeEditBmsLocation(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = (String) getActionAttribute(request, "detailBmsLocation.id");
        Validate.notBlank(id, "common", "errorparameter");
        TBmsLocationDTO m = myBmsLocationFacade.get(id);
        request.setAttribute("m", m);
        return mapping.findForward("edit");
    }

    public ActionForward editBmsLocation(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        TBmsLocationDTO dto = (TBmsLocationDTO) form;

        validate(dto, "edit");
        // The id and parentid come from the saved attributes and overwrite whatever the form
        // carried, so the update targets the location shown in the detail view and keeps its
        // parent.
        dto.setId((String) getActionAttribute(request, "detailBmsLocation.id"));
        dto.setParentid((String) getActionAttribute(request, "detailBmsLocation.parentid"));
        myBmsLocationFacade.update(dto);
        CommonMapping mping = new CommonMapping("alert('更新成功!');parent.parent.location.href=parent.parent.location.href;");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * Takes the id from the request parameter or else from the saved attribute, then saves the id
     * and parent id for later actions. It also sets canVisit when the id is among the locations
     * the user may visit.
     */
    public ActionForward detailBmsLocation(ActionMapping mapping,
                                           ActionForm form, HttpServletRequest request,
                                           HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        if (StringUtils.isBlank(id)) {
            id = (String) getActionAttribute(request, "detailBmsLocation.id");
        }
        Validate.notBlank(id, "common", "errorparameter");
        TBmsLocationDTO dto = myBmsLocationFacade.get(id);
        setActionAttribute(request, "detailBmsLocation.id", id);
        setActionAttribute(request, "detailBmsLocation.parentid", dto.getParentid());

        // 添加地区管理权限控制

        String locations = getUserCanVisitLocationIds(request);
        //TODO 关联查询可否优化，确定是不是自己的子地区
        if (!StringUtils.isBlank(locations)) {
            // The visitable ids are one comma-separated string; each piece is trimmed before
            // comparing, so with "a, b ,c" an id of b matches the piece " b ".
            String[] ls = locations.split(",");
            for (int i = 0; i < ls.length; i++) {
                if (ls[i] != null && ls[i].trim().equals(id)) {
                    request.setAttribute("canVisit", "true");
                    break;
                }
            }
        }
        request.setAttribute("userlist", myBmsLocationFacade.listLocationsUser(id));
        request.setAttribute("m", dto);
        return mapping.findForward("view");

    }

    public ActionForward listLocationUserForSel(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = (String) getActionAttribute(request, "detailBmsLocation.id");
        ILimitUtil limitUtil = new ExLimitUtil();
        // Paging state for the list named BmsUserExList, 10 rows per page, read from the request
        // and written back after the query for the page to render.
        LimitInfo limit = limitUtil.getLimitInfo(request, "BmsUserExList", 10);
        limit.addFilterProperty(getUserCanVisitLocationFilter(request, "tbTBmsLocationDTO"));
        List list = myBmsLocationFacade.listUserForLocationSel(limit, id);
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list", list);
        return mapping.findForward("listUsersForSel");
    }

    public ActionForward saveLocationUser(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        String locationid = (String) getActionAttribute(request, "detailBmsLocation.id");
        String chks = request.getParameter("chks");
        // Reads the unchecked ids from notChks, while addSelectedUser and deleteSelectedUser read
        // nochks.
        String notChks = request.getParameter("notChks");
        myBmsLocationFacade.defineLocationsUser(locationid, chks, notChks);
        // Only alerts; unlike add, edit and delete, it does not reload the outer frames.
        CommonMapping mping = new CommonMapping("parent.alert('保存成功!')");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    public ActionForward deleteBmsLocation(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Deletes only the single location saved by the detail view.
        String ids = (String) getActionAttribute(request, "detailBmsLocation.id");

        Validate.notBlank(ids, "common", "errorparameter");
        myBmsLocationFacade.delete(ids);
        CommonMapping mping = new CommonMapping("parent.alert('删除成功!');parent.parent.location.href=parent.parent.location.href;");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    public void init(ActionMapping mapping, ActionForm form
            , HttpServletRequest request, HttpServletResponse response) throws Exception {

        this.myBmsLocationFacade = (BmsLocationFacade) getBeanContext().getBean("myBmsLocationFacade");
        this.myBmsDeptFacade = (BmsDeptFacade) getBeanContext().getBean("myBmsDeptFacade");
    }

    /**
     * Only the name is checked, the same way for add and edit.
     */
    private void validate(TBmsLocationDTO dto, String method) throws AppException {
        Validate.notBlank(dto.getName(), "bmslocation", "locationNameIsBlan");
    }
}
