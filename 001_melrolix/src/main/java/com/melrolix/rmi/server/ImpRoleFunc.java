/*
 * Serves role-function lookups by passing each call unchanged to an injected BmsRoleFuncBPO.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsRoleFuncBPO;
import com.melrolix.bms.adm.model.dto.TBmsRoleFuncDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IRoleFunc;

import java.util.List;

public class ImpRoleFunc implements IRoleFunc{

	/**
	 * Set through setMyBmsRoleFuncBPO, and needed before any lookup.
	 */
	private BmsRoleFuncBPO myBmsRoleFuncBPO;
	
	public TBmsRoleFuncDTO get(String id) throws Exception {
		return myBmsRoleFuncBPO.get(id);
	}

	public List listByIds(String ids) throws Exception {
		return myBmsRoleFuncBPO.listByIds(ids);
	}

	public void setMyBmsRoleFuncBPO(BmsRoleFuncBPO myBmsRoleFuncBPO) {
		this.myBmsRoleFuncBPO = myBmsRoleFuncBPO;
	}
	
	public List list(LimitInfo info) throws Exception {
		return myBmsRoleFuncBPO.list(info);
	}

}
