/*
 * Struts dispatch action behind the admin frame set. main loads the user's locations, and for
 * ordinary users their visible functions and resource URI map, onto the session user object. left
 * turns those functions into WebFXTree JavaScript for the navigation frame. loadapp prepares a
 * URL-encoded credential before opening an external system. init must have set both facade fields
 * before any handler runs, and for non-superusers left and loadapp read data that main stored on
 * the user.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsLocationFacade;
import com.melrolix.bms.adm.model.facade.BmsRscFuncFacade;
import com.melrolix.bms.integration.ISystemLoginIntegration;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.ITreeNodeMake;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.util.ListTreeUtils;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.LimitInfo;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsMainAction extends BaseAdmAction {

    private BmsLocationFacade myBmsLocationFacade;
    private BmsRscFuncFacade myBmsRscFuncFacade;

    /** Logging */
    private static Log log = LogFactory.getLog(BmsMainAction.class);

    /**
     * Both facades are looked up by bean name; every handler below uses these fields.
     */
    protected void init(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

    	myBmsLocationFacade = (BmsLocationFacade) getBeanContext().getBean(
        "myBmsLocationFacade");
    	myBmsRscFuncFacade = (BmsRscFuncFacade) getBeanContext().getBean(
        "myBmsRscFuncFacade");

    	
    }

    public ActionForward main(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        // 获取当前用户
        TBmsUserDTO user = getUser(request);

        // Returning null gives no forward, so nothing is rendered for a request without a user.
        if (user == null) {
            return null;
        }

        // 调用 service 进行处理
        if (isSuperman(request)) {
            // 超级用户可以管辖所有地区
            user
                    .setTbTBmsUserLocationsDTOList(myBmsLocationFacade
                            .list(new LimitInfo()));

            // The ids are joined with "','" and wrapped in quotes, so ids a and b become 'a','b',
            // a list that can be dropped into an SQL IN clause.
            user.setUserCanVisitLocationIds("'"
                    + JoinHelper.join(user.getTbTBmsUserLocationsDTOList(),
                            "','", "id") + "'");
        } else {
            // 设置当前用户的地市列表
            user.setTbTBmsUserLocationsDTOList(myBmsLocationFacade
                    .listLocationsAssoWithUser(user.getId()));

            // 设置用户id字符串, like : 'id0','id1',...'idn'
            user.setUserCanVisitLocationIds("'"
                    + JoinHelper.join(user.getTbTBmsUserLocationsDTOList(),
                            "','", "id") + "'");

            // 获得用户可以访问的功能块
            List func = myBmsRscFuncFacade.listUserCanVisitRsc(user.getId());
            // A user with no visible functions gets a script that shows an alert and sends the top
            // window back to the context root, and stops here.
            if(func.size() == 0 ){
                CommonMapping mping = new CommonMapping(
                        new StringBuffer("alert(\"对不起，您没有进入系统的权限,")
                                .append("请与管理员联系。\");top.location.href='").append(
                                        request.getContextPath()).append("/'").toString());
                request.setAttribute("mping", mping);
                return mapping.findForward("commonMapping");

            }
            // The map is keyed by resource URL; loadapp filters external resources with
            // canVisitMap.get(url).
            Map map = myBmsRscFuncFacade.listUserCanVisitRscResouce(func);

            // left walks this list in order and treats its first element as the root, so parents
            // must come before their children.
            List funcTree = myBmsRscFuncFacade.initAsTree(func);
            // 设置到session中
            user.setCanvisitFuncTree(funcTree);
            user.setUserCanVisitUriMap(map);
        }
        return mapping.findForward("main");
    }

    public ActionForward top(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        return mapping.findForward("top");
    }

    public ActionForward left(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        // sb is built only for non-superusers; superusers get their tree from ListTreeUtils
        // instead.
        StringBuffer sb = null;
        // 调用 service 进行处理
        String contextUrl = request.getContextPath();
        if (!isSuperman(request)) {
            List list = getUser(request).getCanvisitFuncTree();
            sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                TBmsRscFuncDTO dto = (TBmsRscFuncDTO) list.get(i);
                String img = new StringBuffer(contextUrl)
                        .append(dto.getIcon()).toString();

                // With an icon, the suffix becomes extra constructor arguments, for example
                // ",false,'/ctx/a.gif','/ctx/a.gif'" when the context is /ctx and the icon is
                // /a.gif; without one it is empty.
                img = dto.getIcon() == null ? "" : new StringBuffer(",false,'")
                        .append(img).append("','").append(img).append("'")
                        .toString();
                // The first entry becomes the WebFXTree and the global root; the boolean argument
                // says whether the entry has a URL.
                if (i == 0) {
                    sb.append(new StringBuffer("var node_").append(dto.getId())
                            .append(" = new WebFXTree(\"").append(StringEscapeUtils.escapeJavaScript(dto.getName()))
                            .append("\",\"javascript:sel('").append(
                                    dto.getId()).append("')\",").append(
                                    dto.getUrl() != null).append(");\n")
                            .toString());
                    sb.append(new StringBuffer("root = node_").append(
                            dto.getId()).append(";\n").toString());
                } else {

                    // Entries with isLefy true produce no JavaScript. Any other entry is added to
                    // node_<parentid>, so that parent's variable must already have been declared
                    // earlier in the list.
                    if (!dto.isLefy()) {
                        sb.append(new StringBuffer("var node_").append(
                                dto.getId()).append(" = new WebFXTreeItem(\"")
                                .append(StringEscapeUtils.escapeJavaScript(dto.getName())).append(
                                        "\",\"javascript:sel('").append(
                                                dto.getId()).append("',")
                                .append(dto.getUrl() != null).append(")\"")
                                .append(img).append(");\n").toString());
                        sb.append(new StringBuffer("node_").append(
                                dto.getParentid()).append(".add(node_")
                                .append(dto.getId()).append(");\n").toString());
                    }
                }
            }
            request.setAttribute("tree", sb.toString());
        }else{
            // Superusers see every function, sorted by sortid in ascending order, and the tree is
            // linked through id and parentid.
            LimitInfo limit = new LimitInfo();
            limit.setSortProperty("sortid");
            limit.setSortType("ASC");
            List list = myBmsRscFuncFacade.list(limit);
            String treeHtml = ListTreeUtils.make(list, "id", "parentid", null, new ITreeNodeMake(){
                public String makeNode(Object o, boolean hasChilds) {
                    String node = "";
                    TBmsRscFuncDTO dto = (TBmsRscFuncDTO)o;
                    if(dto.getParentid() == null){
                        node = new StringBuffer("var node_").append(dto.getId())
                        .append(" = new WebFXTree(\"首页\",")
                        .append("\"javascript:parent.main.location.href='").append(contextUrl).append("/bms/adm/todo.do';void(0);\",")
                        .append("\"classic\",").append("\"").append(contextUrl).append("/images/app_index.gif\",")
                        .append("\"").append(contextUrl).append("/images/app_index.gif\");\n")
                        .toString();
                        node = new StringBuffer(node)
                        .append("root = node_").append(dto.getId())
                        .append(";\n").toString();
                        return node;
                    }
                    //非叶子节点,或非不可以外连的才要画
                    if(hasChilds || "1".equals(dto.getOuterAddr())){
                        String img = new StringBuffer(contextUrl)
                        				.append(dto.getIcon()).toString();
                        //一个 func 可能对应的叶子上是有图片的，则替换掉原有的 webfx 的图片
                        img = dto.getIcon() == null ? "" : new StringBuffer(",false,'")
                                .append(img).append("','").append(img).append("'")
                                .toString();
                        // The name is escaped with escapeJavaScript so that quotes in it cannot
                        // end the string literal inside the generated script.
                        node = new StringBuffer("var node_")
                                    .append(dto.getId()).append(" = new WebFXTreeItem(\"")
                                    .append(StringEscapeUtils.escapeJavaScript(dto.getName())).append("\",\"")
                                    .append("javascript:sel('").append(dto.getId()).append("',")
                                    .append(dto.getUrl() != null).append(")\"")
                                    .append(img).append(");\n")
                                    .toString();
                        node = new StringBuffer(node)
                            .append("node_").append(dto.getParentid()).append(".add(node_")
                            .append(dto.getId()).append(");\n")
                            .toString();
                    }
                    return node;
                }});

            request.setAttribute("tree", treeHtml);
        }
        return mapping.findForward("left");
    }

    public ActionForward loadapp(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
                          throws Exception {

        TBmsUserDTO user = getUser(request);

        // 获得参数
        String id = request.getParameter("id");
        // The function id is required; blank input is rejected before the lookup.
        Validate.notBlank(id, "common", "errorparameter");

        TBmsRscFuncDTO rsc = myBmsRscFuncFacade.get(id);
        // outerAddr "1" marks a function hosted elsewhere. The integration bean is looked up under
        // the name held in adaptClass, and it builds the credential.
        if ("1".equals(rsc.getOuterAddr())) {
        	//外联的系统，利用接口生成凭证，传递过去
            ISystemLoginIntegration adapter = (ISystemLoginIntegration)getBeanContext().getBean(
                             rsc.getAdaptClass());

            Validate.notNull(adapter, "system", "noAdapterBeanFind");

            List resources = myBmsRscFuncFacade.listTBmsRscResourcesByRsc3PK(id);

            // 筛选在外联系统里面拥有的资源，超级用户不进行筛选
            String superman = GlobalConfig.getProperty("bms", "admin");
            // The login name configured as the bms admin skips filtering. For anyone else,
            // resources whose URL is not a key in the user's visit map are removed from the list.
            if (!superman.equals(user.getUserLoginName())) {
                Map canVisitMap = user.getUserCanVisitUriMap();
                for (Iterator it = resources.iterator(); it.hasNext(); ) {
                    TBmsRscResourceDTO rr = (TBmsRscResourceDTO)it.next();
                    if (canVisitMap.get(rr.getUrl()) == null) {
                        it.remove();
                    }
                }
            }

            // The credential is built from the user, the function and the filtered resources, then
            // URL-encoded as UTF-8 so it can travel in a query string.
            String credential = adapter.generateCredential(user, rsc, resources);
            if (log.isInfoEnabled())
                log.info(new StringBuffer("Trans to outer url: ").append(
                        rsc.getUrl()).toString());

			  //URL Encode
			  credential = URLEncoder.encode(credential,"UTF-8");

            // credential is set only for external functions, while rsc is set for every request,
            // so the loadapp page must allow for a missing credential.
            request.setAttribute("credential", credential);
        }
        // 设置目标地址
        request.setAttribute("rsc", rsc);

        return mapping.findForward("loadapp");
    }

    public ActionForward todo(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        return mapping.findForward("todo");
    }
}
