/*
 * Serves department lookups by handing every call unchanged to an injected BmsDeptBPO, so results
 * and exceptions are the BPO's own.
 */
package com.melrolix.rmi.server;

import com.melrolix.bms.adm.model.bpo.BmsDeptBPO;
import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.rmi.IDept;

import java.util.List;

public class ImpDept implements IDept {

	/**
	 * Set through setMyBmsDeptBPO. Every method dereferences it, so it must be injected before
	 * use.
	 */
	private BmsDeptBPO myBmsDeptBPO = null;

	public TBmsDeptDTO get(String id) throws Exception {
		return myBmsDeptBPO.get(id);
	}
	
	public List listByIds(String ids) throws Exception {
		return myBmsDeptBPO.listByIds(ids);
	}
	
	public TBmsDeptDTO getRootNode(){
		return myBmsDeptBPO.getRootNode();
	}
	
	public List list(LimitInfo info) throws Exception {
		return myBmsDeptBPO.list(info);
	}
	
	public void setMyBmsDeptBPO(BmsDeptBPO myBmsDeptBPO) {
		this.myBmsDeptBPO = myBmsDeptBPO;
	}

	/**
	 * Answers with the BPO's listTBmsUserDTObyFK for this department id.
	 */
	public List listUserByDeptID(String deptID) throws Exception {
		return myBmsDeptBPO.listTBmsUserDTObyFK(deptID);
	}
}
