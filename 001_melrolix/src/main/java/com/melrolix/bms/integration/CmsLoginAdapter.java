/*
 * Builds an XML credential describing the user (identity, department, current location), the
 * target function URL with its resource links, and the user's visible locations. It then encrypts
 * the XML through Des with DESede and the bms systemIntegrationKey setting and returns the
 * encrypted string. Callers reach it through ISystemLoginIntegration.generateCredential.
 */
package com.melrolix.bms.integration;

import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsRscResourceDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.Des;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CmsLoginAdapter implements ISystemLoginIntegration {

    private Log log = LogFactory.getLog(CmsLoginAdapter.class);

    /**
     * 返回DESede加密并Base64编码的xml: <m> <u uId="" lName="" rName="" sex="" mobile="" email="">
     * <dept dId="" dCode="" dName=""/> <lc id="" name=""/> </u> <addr url=""> <r name="">link</r> </addr>
     * <vl> <lc id="" name=""/> </vl> </m>
     */
    public String generateCredential(TBmsUserDTO user, TBmsRscFuncDTO rsc,
            List resources) {
        Document d = DocumentHelper.createDocument();
        Element root = d.addElement("m");
        Element u = root.addElement("u");

        // The user and its department and location DTOs must be non-null, since they are
        // dereferenced below without checks.
        u.addAttribute("uId", user.getId());
        u.addAttribute("lName", user.getUserLoginName());
        u.addAttribute("rName", user.getUserRealName());
        u.addAttribute("sex", user.getUserSex());
        u.addAttribute("mobile", user.getUserMobile());
        u.addAttribute("email", user.getUserEmail());

        Element ud = u.addElement("dept");
        ud.addAttribute("dId", user.getTbTBmsDeptDTO().getId());
        // dCode is filled from the department id as well, so dId and dCode always hold the same
        // value.
        ud.addAttribute("dCode", user.getTbTBmsDeptDTO().getId());
        ud.addAttribute("dName", user.getTbTBmsDeptDTO().getName());

        Element local = u.addElement("lc");

        local.addAttribute("id", user.getTbTBmsLocationDTO().getId());
        local.addAttribute("name", user.getTbTBmsLocationDTO().getName());

        Element s = root.addElement("addr");
        s.addAttribute("url", rsc.getUrl());

        // Each resource becomes an r element named after the resource, with its URL as text; an
        // empty list leaves addr without children. Elements must be TBmsRscResourceDTO or the cast
        // fails.
        for (Iterator it = resources.iterator(); it.hasNext();) {
            TBmsRscResourceDTO rr = (TBmsRscResourceDTO) it.next();
            s.addElement("r").addAttribute("name", rr.getName())
                    .setText(rr.getUrl());
        }
        
        Element vl = root.addElement("vl");
        List list = user.getTbTBmsUserLocationsDTOList();
        // When the user has no location list, vl falls back to a single lc copied from the user's
        // own location, so vl always has at least one entry.
        if(list != null && list.size() > 0){
            for (Iterator it = list.iterator(); it.hasNext();) {
                TBmsLocationDTO lc = (TBmsLocationDTO) it.next();
                vl.addElement("lc").addAttribute("id",lc.getId()).addAttribute("name",lc.getName());
            }
        }else{
            Element lc = vl.addElement("lc");
            lc.addAttribute("id",  user.getTbTBmsLocationDTO().getId());
            lc.addAttribute("name", user.getTbTBmsLocationDTO().getName());
        }
        

        String credential = d.asXML();

        log.info(credential);

        // The key is looked up on every call rather than held in a field.
        String key = GlobalConfig.getProperty("bms", "systemIntegrationKey");
        credential = Des.encryptWithBase64("DESede", credential, key);
        return credential;
    }
}
