/*
 * Serves function and resource lookups by passing each call to an injected BmsRscFuncBPO. Two of
 * the methods chain: the list of functions a user may visit feeds the map of visitable resources,
 * the same pair ImpUser.canVisited uses.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsRscFuncBPO;
import com.melrolix.bms.adm.model.dto.TBmsRscFuncDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IRscFun;

import java.util.List;
import java.util.Map;

public class ImpRscFun implements IRscFun{

	private BmsRscFuncBPO myBmsRscFuncBPO;
	
	public TBmsRscFuncDTO get(String id) throws Exception {
		return this.myBmsRscFuncBPO.get(id);
	}
	
	/**
	 * The given function list goes to the BPO unchanged, and the arranged list comes back.
	 */
	public List initAsTree(List func) throws Exception {
		return myBmsRscFuncBPO.initAsTree(func);
	}

	public List listByIds(String ids) throws Exception {
		return myBmsRscFuncBPO.listByIds(ids);
	}

	public List listRoleFuncByID(String id) throws Exception {
		return myBmsRscFuncBPO.listTBmsRoleFuncDTObyFK(id);
	}

	public List listRscResourcebyFuncID(String id) throws Exception {
		return myBmsRscFuncBPO.listTBmsRscResourceDTObyFK(id);
	}

	public List listTBmsRscResourcesByRsc3PK(String id) throws Exception {
		return myBmsRscFuncBPO.listTBmsRscResourcesByRsc3PK(id);
	}

	/**
	 * Unlike most methods here, this one declares no checked exception. Its result is the input
	 * listUserCanVisitRscResouce expects.
	 */
	public List listUserCanVisitRsc(String id) {
		return myBmsRscFuncBPO.listUserCanVisitRsc(id);
	}

	/**
	 * ImpUser.canVisited treats a non-null value under a URI key of this map as permission for
	 * that URI.
	 */
	public Map listUserCanVisitRscResouce(List func) {
		return myBmsRscFuncBPO.listUserCanVisitRscResouce(func);
	}

	public List list(LimitInfo info) throws Exception {
		return myBmsRscFuncBPO.list(info);
	}

	public void setMyBmsRscFuncBPO(BmsRscFuncBPO myBmsRscFuncBPO) {
		this.myBmsRscFuncBPO = myBmsRscFuncBPO;
	}

}
