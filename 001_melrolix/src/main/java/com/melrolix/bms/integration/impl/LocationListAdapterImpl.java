/*
 * Lists every location as XML for integration callers. Each location from the unfiltered facade
 * list becomes an lc element with id, name, parent id pID and stepInfo. The root element is named
 * users although it holds location entries.
 */
package com.melrolix.bms.integration.impl;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.facade.BmsLocationFacade;
import com.melrolix.bms.integration.IIntegrationAdapter;
import com.melrolix.common.exception.AppException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class LocationListAdapterImpl implements IIntegrationAdapter {

    private BmsLocationFacade myBmsLocationFacade;

    public String generateInformation(Map params) throws AppException {

        Document d = DocumentHelper.createDocument();
        Element root = d.addElement("users");
        // Null asks the facade for all locations; params is not consulted.
        List lcs = this.myBmsLocationFacade.list(null);
        for (Iterator it = lcs.iterator(); it.hasNext();) {
            TBmsLocationDTO lc = (TBmsLocationDTO) it.next();
            root.addElement("lc").addAttribute("id", lc.getId()).addAttribute(
                    "name", lc.getName()).addAttribute("pID", lc.getParentid())
                    .addAttribute("stepInfo", lc.getStepinfo());
        }
        return d.asXML();

    }

    public BmsLocationFacade getMyBmsLocationFacade() {
        return myBmsLocationFacade;
    }

    public void setMyBmsLocationFacade(BmsLocationFacade myBmsLocationFacade) {
        this.myBmsLocationFacade = myBmsLocationFacade;
    }

}
