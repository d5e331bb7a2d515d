/*
 * Facade over the role business object. save and update also set the description of the current
 * thread's log record from the "bmslog" message patterns, while the other methods pass straight
 * through. The BPO is injected through setMyBmsRoleBPO and must be set before any call.
 */
package com.melrolix.bms.adm.model.facade;

import com.melrolix.bms.adm.model.bpo.BmsRoleBPO;
import com.melrolix.bms.adm.model.dto.TBmsRoleDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.text.MessageFormat;
import java.util.List;

public class BmsRoleFacade {
	private BmsRoleBPO myBmsRoleBPO;

	public void save(TBmsRoleDTO dto) throws AppException {
		// The description is built only after saveTX returns, so a failed save records no log
		// text.
		myBmsRoleBPO.saveTX(dto);
		String objDesc = MessageFormat
				.format(GlobalConfig.getProperty("bmslog",
						"bmsrole.add"), new String[]{dto.getName()});
		BmsLogFactory.encapsulateInfo(true, objDesc, null);
	}

	public void update(TBmsRoleDTO dto) throws AppException {
		// Read before updateTX so the message can carry the new name as {0} and the old name as
		// {1}.
		TBmsRoleDTO oldRole=this.myBmsRoleBPO.get(dto.getId());
		myBmsRoleBPO.updateTX(dto);
		String objDesc = MessageFormat
				.format(GlobalConfig.getProperty("bmslog",
						"bmsrole.edit"), new String[]{dto.getName(),oldRole.getName()});
		BmsLogFactory.encapsulateInfo(true, objDesc, null);
	}

	public void saveOrUpdate(TBmsRoleDTO dto) throws AppException {
		myBmsRoleBPO.saveOrUpdateTX(dto);
	}

	/**
	 * Deleting writes no log description, unlike save and update.
	 */
	public void delete(String ids) throws AppException {
		myBmsRoleBPO.deleteTX(ids);
	}

	public TBmsRoleDTO get(String id) throws AppException {
		return myBmsRoleBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myBmsRoleBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myBmsRoleBPO.listByIds(ids);
	}

	public List listTBmsRoleFuncDTObyFK(String id) throws AppException {
		return myBmsRoleBPO.listTBmsRoleFuncDTObyFK(id);
	}

	public List listTBmsUserRoleDTObyFK(String id) throws AppException {
		return myBmsRoleBPO.listTBmsUserRoleDTObyFK(id);
	}
	
	/**
	 * Passes the role id and the paging limit to the BPO unchanged.
	 */
	public List listBmsUserNotInRole(String roleid,LimitInfo limit){
		return myBmsRoleBPO.listBmsUserNotInRole(roleid,limit);
	}
	
	/**
	 * This overload has an empty body, and only the two-argument form below reaches
	 * saveDefinedRscTX.
	 */
	public void saveDefinedRsc(String[] chks){
		
	}
	/**
	 * The role id and the array of checked ids go to saveDefinedRscTX as given.
	 */
	public void saveDefinedRsc(String roleid,String []chks){
		myBmsRoleBPO.saveDefinedRscTX(roleid, chks);
	}
	
	public BmsRoleBPO getMyBmsRoleBPO() {
		return myBmsRoleBPO;
	}

	public void setMyBmsRoleBPO(BmsRoleBPO myBmsRoleBPO) {
		this.myBmsRoleBPO = myBmsRoleBPO;
	}
}
