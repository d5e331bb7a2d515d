/*
 * Struts action methods for the operation log: a paged list with an optional date range, one
 * entry's detail, and a switch that turns log monitoring on or off in the shared LogConfigBean
 * singleton. storeQueryTime turns the date fields into HQL conditions, saves them as path
 * attributes and then calls queryBmslog. queryBmslog applies whatever conditions are saved, so
 * later page changes keep the same range. The facade is fetched from the bean context in init.
 */
package com.melrolix.bms.adm.action;

import com.melrolix.bms.adm.model.facade.BmsLogFacade;
import com.melrolix.bms.adm.model.facade.BmsLogFactory;
import com.melrolix.bms.config.LogConfigBean;
import com.melrolix.common.util.DateUtil;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BmsLogAction extends BaseAdmAction {
    private BmsLogFacade myBmsLogFacade;

    /**
     * 初始化容器内bean资源
     *
     * @param mapping  ActionMapping
     * @param form     ActionForm
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @throws Exception Exception
     */
    public void init(ActionMapping mapping, ActionForm form,
                     HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        this.myBmsLogFacade = (BmsLogFacade) getBeanContext().getBean("myBmsLogFacade");

    }


    public ActionForward switchLogger(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Flips the global listener flag. The log entry below records the new state, and the view
        // gets running or stop to match.
        boolean state = LogConfigBean.getInstance().isListenerState();
        LogConfigBean.getInstance().setListenerState(!state);
        /**
         * 在日志列表中记录关闭和开启日志信息.
         */
        BmsLogFactory.encapsulateInfo(true, (!state ? "启动日志监控" : "停止日志监控"), null);
        request.setAttribute("state", (!state ? "running" : "stop"));
        return mapping.findForward("switch");
    }

    public ActionForward detailBmsLog(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response)
            throws Exception {


        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        request.setAttribute("log", myBmsLogFacade.get(id));
        return mapping.findForward("detail");
    }

    /**
     * With both dates blank, an empty condition list is saved, which clears any earlier range.
     * With only one date, a single greater-than or less-than condition on operatingHours is built.
     * With both dates, one combined condition is built.
     */
    public ActionForward storeQueryTime(ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        List timeCondition = new ArrayList();
        String logdateBegin = request.getParameter("logdateBegin");
        String logdateEnd = request.getParameter("logdateEnd");

        if (StringUtils.isBlank(logdateBegin) || StringUtils.isBlank(logdateEnd)) {
            if (!StringUtils.isBlank(logdateBegin)) {
                timeCondition.add(HqlProperty.getCompareGT("operatingHours", DateUtil
                        .parse(logdateBegin, "yyyy-MM-dd"))); //操作时间晚于开始时间

            }
            if (!StringUtils.isBlank(logdateEnd)) {
                timeCondition.add(HqlProperty.getCompareLT("operatingHours", DateUtil
                        .parse(logdateEnd, "yyyy-MM-dd"))); //操作时间早于结束时间

            }
        } else {
            // The end date is passed before the begin date.
            timeCondition.add(HqlProperty.getEqMaxCompare("operatingHours", DateUtil
                    .parse(logdateEnd, "yyyy-MM-dd"), DateUtil
                    .parse(logdateBegin, "yyyy-MM-dd")));
        }


        // The raw input strings are saved as well so the form can show them again.
        setPathAttribute(request, "logdateBegin", logdateBegin);
        setPathAttribute(request, "logdateEnd", logdateEnd);

        setPathAttribute(request,
                "timeCondition", timeCondition);
        return queryBmslog(mapping, form, request, response);
    }

    public ActionForward queryBmslog(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request, HttpServletResponse response) throws Exception {
        ILimitUtil limitUtil = new ExLimitUtil();
        // Paging for the list named BmsLogExList, 10 rows per page.
        LimitInfo limit = limitUtil.getLimitInfo(request, "BmsLogExList", 10);
        //特征查询条件，调用返回的list
        List timeCondition = (List) getPathAttribute(request, "timeCondition");
        // The null check covers requests that reach here before storeQueryTime has saved any
        // conditions.
        for (int i = 0; timeCondition != null && i < timeCondition.size(); i++) {
            limit.addFilterProperty((HqlProperty) timeCondition.get(i));
        }
        // The label names the action the switch would take next, so it reads 停止监控 while monitoring
        // is running.
        request.setAttribute("loggerState",
                LogConfigBean.getInstance().isListenerState() ? "停止监控" : "启动监控");
        request.setAttribute("list", myBmsLogFacade.list(limit));
        limitUtil.setLimitInfo(request, limit);
        return mapping.findForward("list");
    }
}
