/*
 * Stores a log entry, loads one by id, and lists entries selected by a LimitInfo.
 */
package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsLogDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface ILog
{
    public void log(TBmsLogDTO tBmsLogDTO) throws Exception;

    public TBmsLogDTO get(String id) throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;
}
