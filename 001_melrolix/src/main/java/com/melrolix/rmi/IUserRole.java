/*
 * Reads user-role links: one by id, several from a single ids string, or a list selected by
 * LimitInfo.
 */
package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

public interface IUserRole
{
    public TBmsUserRoleDTO get(String id) throws Exception;

    public List listByIds(String ids) throws Exception;

    public List list(LimitInfo limitInfo) throws Exception;
}
