/*
 * Pass-through service for user-role link rows over one DAO; only deletion and id-list lookups do
 * more than forward the call.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsUserRoleDAO;
import com.melrolix.bms.adm.model.dto.TBmsUserRoleDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;

/**
 * BmsUserRole定制BPO
 */
public class BmsUserRoleBPO extends BpoSupport {
	
	private BmsUserRoleDAO myBmsUserRoleDAO;
	
	public void saveTX(TBmsUserRoleDTO dto) throws AppException
	{
		myBmsUserRoleDAO.save(dto);
	}
	
	public void updateTX(TBmsUserRoleDTO dto) throws AppException
	{
		myBmsUserRoleDAO.update(dto);
	}
	
	public void saveOrUpdateTX(TBmsUserRoleDTO dto) throws AppException
	{
		myBmsUserRoleDAO.saveOrUpdate(dto);
	}
	
	public void deleteTX(String id) throws AppException
	{
		// Loads the link before deleting it, so this takes a single id, not the comma list that
		// the other BPOs' deleteTX accept.
		myBmsUserRoleDAO.delete(myBmsUserRoleDAO.get(id));
	}
	
	public TBmsUserRoleDTO get(String id) throws AppException
	{
		return myBmsUserRoleDAO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException
	{
		return myBmsUserRoleDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException
	{
		// Doubles single quotes and turns r1,r2 into 'r1','r2' for the DAO.
		ids = new StringBuffer("'").append(ids.replaceAll("'", "''").replaceAll(",", "','")).append("'").toString();
		return myBmsUserRoleDAO.listByIds(ids);
	}
		
	public BmsUserRoleDAO getMyBmsUserRoleDAO()
	{
		return myBmsUserRoleDAO;
	}
	
	public void setMyBmsUserRoleDAO(BmsUserRoleDAO myBmsUserRoleDAO)
	{
		this.myBmsUserRoleDAO = myBmsUserRoleDAO;
	}
}
