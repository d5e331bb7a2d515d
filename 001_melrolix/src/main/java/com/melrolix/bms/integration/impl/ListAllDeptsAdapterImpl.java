/*
 * Lists every department as XML. The unfiltered facade list supplies the departments, and each
 * becomes a d element under depts with id, name and parent attributes and its remark as CDATA
 * text. An empty list yields an empty depts root.
 */
package com.melrolix.bms.integration.impl;

import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.facade.BmsDeptFacade;
import com.melrolix.bms.integration.IIntegrationAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * 获得系统中的所有部门信息.
 *  
 */
public class ListAllDeptsAdapterImpl implements IIntegrationAdapter {

    private BmsDeptFacade myBmsDeptFacade;

    public String generateInformation(Map params) throws Exception {
        // Passing null requests the unfiltered list; the params map is never read.
        List list = this.myBmsDeptFacade.list(null);

        Document doc = DocumentHelper.createDocument();
        Element root = doc.addElement("depts");
        for (Iterator it = list.iterator(); it.hasNext();) {
            TBmsDeptDTO dept = (TBmsDeptDTO) it.next();
            root.addElement("d").addAttribute("id", dept.getId()).addAttribute(
                    "name", dept.getName()).addAttribute("parent",
                    dept.getParentid()).addCDATA(dept.getRemark());
        }

        return doc.asXML();
    }

    public BmsDeptFacade getMyBmsDeptFacade() {
        return myBmsDeptFacade;
    }

    public void setMyBmsDeptFacade(BmsDeptFacade myBmsDeptFacade) {
        this.myBmsDeptFacade = myBmsDeptFacade;
    }

}
