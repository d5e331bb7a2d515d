/*
 * Serves role lookups by handing each call to an injected BmsRoleBPO. The remote method names
 * differ from the BPO's FK-based names, but the ids pass through unchanged.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsRoleBPO;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IRole;

import java.util.List;

public class ImpRole implements IRole {
	/**
	 * Set through setMyBmsRoleBPO, and used by every lookup.
	 */
	private BmsRoleBPO myBmsRoleBPO = null;
	
	public TBmsRoleDTO get(String id) throws Exception {
		return myBmsRoleBPO.get(id);
	}

	public List listByIds(String ids) throws Exception {
		return myBmsRoleBPO.listByIds(ids);
	}

	/**
	 * Role functions come from the BPO's listTBmsRoleFuncDTObyFK for this role id.
	 */
	public List listRoleFuncbyRoleID(String id) throws Exception {
		return myBmsRoleBPO.listTBmsRoleFuncDTObyFK(id);
	}

	public List listTBmsUserRoleDTObyFK(String id) throws Exception {
		return myBmsRoleBPO.listTBmsUserRoleDTObyFK(id);
	}

	public void setMyBmsRoleBPO(BmsRoleBPO myBmsRoleBPO) {
		this.myBmsRoleBPO = myBmsRoleBPO;
	}
	
	public List list(LimitInfo info) throws Exception {
		return this.myBmsRoleBPO.list(info);
	}

}
