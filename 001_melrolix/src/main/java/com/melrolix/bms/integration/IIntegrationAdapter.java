/*
 * Builds, from a request's parameter map, the XML text that BmsIntegrationServlet returns.
 */
package com.melrolix.bms.integration;

import java.util.Map;

public interface IIntegrationAdapter {
    
    public String generateInformation(Map params) throws Exception;
    
}
