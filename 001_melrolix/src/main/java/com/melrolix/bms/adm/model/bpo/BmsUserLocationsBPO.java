/*
 * Stores which locations a user is linked to, through plain pass-through writes and reads plus a
 * bulk update that applies a ticked and unticked selection for one user.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsUserLocationsDAO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * BmsUserLocations定制BPO
 */
public class BmsUserLocationsBPO extends BpoSupport {
	
	private BmsUserLocationsDAO myBmsUserLocationsDAO;
	
	public void saveTX(TBmsUserLocationsDTO dto) throws AppException
	{
		myBmsUserLocationsDAO.save(dto);
	}
	
	public void updateTX(TBmsUserLocationsDTO dto) throws AppException
	{
		myBmsUserLocationsDAO.update(dto);
	}
	
	public void saveOrUpdateTX(TBmsUserLocationsDTO dto) throws AppException
	{
		myBmsUserLocationsDAO.saveOrUpdate(dto);
	}
	
	/**
	 * Deletes stubs carrying only the ids, one for each comma-separated entry, without loading the
	 * rows.
	 */
	public void deleteTX(String ids) throws AppException
	{
		String[] id=ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++)
		{
			list.add(new TBmsUserLocationsDTO(id[i]));
		}
		if(list.size()>0)
			myBmsUserLocationsDAO.deleteAll(list);
	}
	
	public TBmsUserLocationsDTO get(String id) throws AppException
	{
		return myBmsUserLocationsDAO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException
	{
		return myBmsUserLocationsDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException
	{
		// Same quoting as the other BPOs: single quotes are doubled and a,b becomes 'a','b'.
		ids = new StringBuffer("'").append(ids.replaceAll("'", "''").replaceAll(",", "','")).append("'").toString();
		return myBmsUserLocationsDAO.listByIds(ids);
	}
	
	/**
	 * chks: 选中的地区id, notChks: 未选中的地区id, 均以逗号分隔
	 */
	public void updateTX(String chks, String notChks, String userid){
		
		//删除不选中的，保存选中的, 注意使用ids的可能是空的情况
		// with none unticked the ticked links are still replaced below, not saved twice
		if(StringUtils.isBlank(notChks)) notChks = chks;
		// Every existing link of this user whose location is named in either list is deleted, then
		// one link for each ticked id is saved. With chks a,b and notChks c, the list becomes
		// c,a,b, then c,a,b,a,b, and it is quoted as 'c','a','b','a','b'; repeated ids only match
		// the same rows again.
		if(!StringUtils.isBlank(notChks)){
			if(!StringUtils.isBlank(chks)){
				notChks = new StringBuffer(notChks).append(",").append(chks).toString();
			}
			notChks = new StringBuffer(
				"'").append(new StringBuffer(notChks).append(",").append(chks).toString().
			    replaceAll("'", "''").replaceAll(",", "','")).append("'").toString();
			List list = myBmsUserLocationsDAO.listByLocationidsAndUserid(notChks,userid);
			Iterator it =list.iterator();
			while(it.hasNext()){
				TBmsUserLocationsDTO dto = (TBmsUserLocationsDTO)it.next();
				myBmsUserLocationsDAO.delete(dto);
			}
		}
		// Each ticked id gets a new link built from stub location and user DTOs that hold only
		// their ids.
		if(!StringUtils.isBlank(chks)){
			String[] cks = chks.split(",");
			for(int i=0;i<cks.length;i++){
				TBmsUserLocationsDTO dto = new TBmsUserLocationsDTO();
				dto.setTbTBmsLocationDTO(new TBmsLocationDTO(cks[i]));
				dto.setTbTBmsUserDTO(new TBmsUserDTO(userid));
				myBmsUserLocationsDAO.save(dto);
			}
		}
	}
		
	public BmsUserLocationsDAO getMyBmsUserLocationsDAO()
	{
		return myBmsUserLocationsDAO;
	}
	
	public void setMyBmsUserLocationsDAO(BmsUserLocationsDAO myBmsUserLocationsDAO)
	{
		this.myBmsUserLocationsDAO = myBmsUserLocationsDAO;
	}
}
