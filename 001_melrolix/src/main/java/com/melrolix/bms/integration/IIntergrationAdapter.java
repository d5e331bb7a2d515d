package com.melrolix.bms.integration;

import java.util.Map;

public interface IIntergrationAdapter {
    
    public String generateInfomation(Map params) throws Exception;
    
}
