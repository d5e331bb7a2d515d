/*
 * Serves user-role lookups by passing each call unchanged to an injected BmsUserRoleBPO.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsUserRoleBPO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IUserRole;

import java.util.List;

public class ImpUserRole implements IUserRole {
	/**
	 * Set through setMyBmsUserRoleBPO, and needed before any lookup.
	 */
	private BmsUserRoleBPO myBmsUserRoleBPO;

	public TBmsUserRoleDTO get(String id) throws Exception {
		return myBmsUserRoleBPO.get(id);
	}

	public List listByIds(String ids) throws Exception {
		return myBmsUserRoleBPO.listByIds(ids);
	}

	public void setMyBmsUserRoleBPO(BmsUserRoleBPO myBmsUserRoleBPO) {
		this.myBmsUserRoleBPO = myBmsUserRoleBPO;
	}

	public List list(LimitInfo info) throws Exception {
		return myBmsUserRoleBPO.list(info);
	}
}
