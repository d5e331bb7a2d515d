/*
 * Answers an integration request for one user's details as XML. It takes the first userid value,
 * loads that user with locations through BmsUserFacade, and writes identity, department, current
 * location and visible locations in the same m/u/vl layout that CmsLoginAdapter encrypts. Here the
 * XML is returned without encryption. The facade must be injected through the setter before
 * generateInformation is called.
 */
package com.melrolix.bms.integration.impl;

import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.bms.adm.model.facade.BmsUserFacade;
import com.melrolix.bms.integration.IIntegrationAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class GetUserInfoAdapterImpl implements IIntegrationAdapter {

    private BmsUserFacade myBmsUserFacade;

    public String generateInformation(Map params) throws Exception {
        // Parameter values are expected as String arrays; only the first element is used and extra
        // values are ignored. A missing key yields an inline error document instead of an
        // exception.
        String[] userLoginId = (String[]) params.get("userid");
        if (userLoginId == null) {
            return "<error>error parameter</error>";
        }
        // The loaded user and its department and location are dereferenced directly below without
        // checks.
        TBmsUserDTO user = this.myBmsUserFacade
                .getUserWithLocationsByUserLoginid(userLoginId[0]);

        Document d = DocumentHelper.createDocument();
        Element root = d.addElement("m");
        Element u = root.addElement("u");

        u.addAttribute("uId", user.getId());
        u.addAttribute("lName", user.getUserLoginName());
        u.addAttribute("rName", user.getUserRealName());
        u.addAttribute("sex", user.getUserSex());
        u.addAttribute("mobile", user.getUserMobile());
        u.addAttribute("email", user.getUserEmail());

        Element ud = u.addElement("dept");
        ud.addAttribute("dId", user.getTbTBmsDeptDTO().getId());
        // dCode repeats the department id, matching the credential layout.
        ud.addAttribute("dCode", user.getTbTBmsDeptDTO().getId());
        ud.addAttribute("dName", user.getTbTBmsDeptDTO().getName());

        Element local = u.addElement("lc");

        local.addAttribute("id", user.getTbTBmsLocationDTO().getId());
        local.addAttribute("name", user.getTbTBmsLocationDTO().getName());
        
        Element vl = root.addElement("vl");
        List list = user.getTbTBmsUserLocationsDTOList();
        // This list holds user-location link records, so each lc reads its id and name through the
        // linked location DTO; with none, the user's own location fills vl.
        if(list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();) {
                TBmsUserLocationsDTO lc = (TBmsUserLocationsDTO) it.next();
                vl.addElement("lc").addAttribute("id",lc.getTbTBmsLocationDTO().getId()).addAttribute("name",
                        lc.getTbTBmsLocationDTO().getName());
            }
        }else{
            Element lc = vl.addElement("lc");
            lc.addAttribute("id",  user.getTbTBmsLocationDTO().getId());
            lc.addAttribute("name", user.getTbTBmsLocationDTO().getName());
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
