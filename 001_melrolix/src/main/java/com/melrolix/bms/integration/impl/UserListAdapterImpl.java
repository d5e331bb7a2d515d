/*
 * Returns all users with userStatus 1 as XML under users. Each user becomes one u element carrying
 * id, real and login names, location id and name, and department id and name. The facade must be
 * injected before use.
 */
package com.melrolix.bms.integration.impl;

import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.integration.IIntegrationAdapter;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class UserListAdapterImpl implements IIntegrationAdapter {

    private BmsUserFacade myBmsUserFacade;

    public String generateInformation(Map params) throws AppException {

        Document d = DocumentHelper.createDocument();
        Element root = d.addElement("users");

        LimitInfo limit = new LimitInfo();
        // Only the status filter is applied, so params is ignored and every valid user comes back
        // in one call.
        limit.addFilterProperty(HqlProperty.getEq("userStatus", "1"));
        List users =this.myBmsUserFacade.list(limit);

        for (Iterator it = users.iterator(); it.hasNext();) {
            TBmsUserDTO user = (TBmsUserDTO) it.next();
            // Each user needs both a location and a department, because a missing one throws from
            // the dereference and stops the whole listing.
            root.addElement("u").addAttribute("id", user.getId())
                    .addAttribute("rName", user.getUserRealName()).addAttribute(
                            "lName", user.getUserLoginName()).addAttribute(
                            "locationID",
                            user.getTbTBmsLocationDTO().getId()).addAttribute(
                            "locationName",
                            user.getTbTBmsLocationDTO().getName()).addAttribute(
                            "deptId", user.getTbTBmsDeptDTO().getId()).addAttribute(
                            "deptName", user.getTbTBmsDeptDTO().getName());
        }
        return d.asXML();
    }

    public BmsUserFacade getMyBmsUserFacade() {
        return myBmsUserFacade;
    }

    public void setMyBmsUserFacade(BmsUserFacade myBmsUserFacade) {
        this.myBmsUserFacade = myBmsUserFacade;
    }

}
