/*
 * Contract for producing an encoded login credential from a user, a target function and its
 * resource list.
 */
package com.melrolix.bms.integration;

import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;

import java.util.List;

public interface ISystemLoginIntegration {
    public String  generateCredential(TBmsUserDTO user,TBmsRscFuncDTO rsc,List resources);
}
