/*
 * Reads request parameter c_, decrypts it through Des.decryptWithBase64 with the DESede algorithm
 * and the deskey init parameter, and parses the decrypted text as XML with dom4j. init must run
 * first so the key is set. Parse failures are printed and the method returns normally.
 */
package com.melrolix.bms.integration;

import com.melrolix.common.util.Des;

import java.io.IOException;
import java.io.StringReader;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 接收第三方系统的url,得到返回后进行处理
 * 
 *  
 */
public class BmsIntegrationFilter {
    
    /**
     * Key taken from init parameter deskey and used for every decryption.
     */
    private String desKey;
    
    public void destroy(){
        
    }
    
    /**
     * 处理过程，解密参数c_中的凭证并解析为XML
     */
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        String credential = request.getParameter("c_");
        // An absent or empty c_ parameter skips all processing.
        if(credential != null && !"".equals(credential)){
            credential = Des.decryptWithBase64("DESede",credential, this.desKey);
            try {
                SAXReader reader = new SAXReader();
                // With this feature set, a credential containing a DOCTYPE declaration fails to
                // parse. A parser that lacks the feature makes setFeature throw SAXException,
                // which is only printed.
                reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = reader.read(new StringReader(credential));
                doc.getRootElement();
                
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
            
        }

    }
    
    public void init(FilterConfig filterConfig) throws ServletException {
        this.desKey = filterConfig.getInitParameter("deskey");
    }
    
}
