/*
 * Keeps user records unique by login name and manages the role and location links that hang off
 * each user. Saving and updating both look the login name up first, and they return false instead
 * of throwing when the name is taken or does not match the record. Deletion removes each user's
 * location and role links before the users themselves. Login checks and lookups by login name
 * attach the location list to the user they return, and a valid login also attaches the role list.
 */
package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsUserDAO;
import com.melrolix.bms.adm.model.dao.BmsUserLocationsDAO;
import com.melrolix.bms.adm.model.dao.BmsUserRoleDAO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * BmsUser定制BPO
 */
public class BmsUserBPO extends BpoSupport {
	
	private BmsUserDAO myBmsUserDAO;
	
	private BmsUserRoleDAO myBmsUserRoleDAO;
	
	private BmsUserLocationsDAO myBmsUserLocationsDAO;
	
	/**
	 * Returns false and saves nothing when any user already has this login name.
	 */
	public boolean saveTX(TBmsUserDTO dto) throws AppException
	{
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(
			HqlProperty.getEq("userLoginName", dto.getUserLoginName()));
		List list = myBmsUserDAO.list(limit);
		if(list.size()>0)
			return false;
		myBmsUserDAO.save(dto);
		return true;
	}
	
	/**
	 * Updates only when exactly one user has the DTO's login name and that user has the DTO's id;
	 * a changed login name finds no row, so it returns false. Properties are copied onto the
	 * loaded user, and that loaded user is what gets updated; a reflection failure is printed and
	 * the update still goes ahead.
	 */
	public boolean updateTX(TBmsUserDTO dto) throws AppException
	{
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(
			HqlProperty.getEq("userLoginName", dto.getUserLoginName()));
		List list = myBmsUserDAO.list(limit);
		if(list.size()==1){
			TBmsUserDTO user = (TBmsUserDTO)list.get(0);
			if(user.getId().equals(dto.getId())){ 
				try {
					PropertyUtils.copyProperties(user,dto);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
				myBmsUserDAO.update(user);
				return true;
	        }
	    }
		
		return false;
	}
	
	public void saveOrUpdateTX(TBmsUserDTO dto) throws AppException
	{
		myBmsUserDAO.saveOrUpdate(dto);
	}
	
	/**
	 * Link rows go first for each id so no location or role link outlives its user; the users are
	 * then deleted together at the end.
	 */
	public void deleteTX(String ids) throws AppException
	{
		String[] id=ids.split(",");
		List list = new ArrayList();
		for(int i=0;i<id.length;i++)
		{
			List locations = myBmsUserLocationsDAO.listByTBmsUserDTOWithOutFetch(id[i]);
			myBmsUserLocationsDAO.deleteAll(locations);
			List roles = myBmsUserRoleDAO.listByTBmsUserDTOWithOutFetch(id[i]);
			myBmsUserRoleDAO.deleteAll(roles);
			// the links above loaded the user into this session: delete that instance
			list.add(myBmsUserDAO.get(id[i]));
		}
		if(list.size()>0)
			myBmsUserDAO.deleteAll(list);
	}
	
	public TBmsUserDTO get(String id) throws AppException
	{
		return myBmsUserDAO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException
	{
		return myBmsUserDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException
	{
		// Passes ids to the DAO as given, without the quoting that the other BPOs add before their
		// listByIds.
		return myBmsUserDAO.listByIds(ids);
	}
	
	public List listTBmsUserRoleDTObyFK(String id) throws AppException
	{
		return myBmsUserRoleDAO.listByTBmsUserDTO(id);
	}
	
	public void initTBmsUserRoleDTO(TBmsUserDTO dto){
		dto.setTbTBmsUserRoleDTOList(
			myBmsUserRoleDAO.listByTBmsUserDTO(dto.getId()));
	}
	
	public void initTBmsUserRoleDTOList(List dtos){
		Iterator it = dtos.iterator();
		while(it.hasNext()){
	        TBmsUserDTO dto = (TBmsUserDTO) it.next();
			initTBmsUserRoleDTO(dto);
	    }
	}
	public List listTBmsUserLocationsDTObyFK(String id) throws AppException
	{
		return myBmsUserLocationsDAO.listByTBmsUserDTO(id);
	}
	
	public void initTBmsUserLocationsDTO(TBmsUserDTO dto){
		dto.setTbTBmsUserLocationsDTOList(
			myBmsUserLocationsDAO.listByTBmsUserDTO(dto.getId()));
	}
	
	public void initTBmsUserLocationsDTOList(List dtos){
		Iterator it = dtos.iterator();
		while(it.hasNext()){
	        TBmsUserDTO dto = (TBmsUserDTO) it.next();
			initTBmsUserLocationsDTO(dto);
	    }
	}
				
	public BmsUserDAO getMyBmsUserDAO()
	{
		return myBmsUserDAO;
	}
	
	public void setMyBmsUserDAO(BmsUserDAO myBmsUserDAO)
	{
		this.myBmsUserDAO = myBmsUserDAO;
	}
	
	public BmsUserRoleDAO getMyBmsUserRoleDAO()
	{
		return myBmsUserRoleDAO;
	}
	
	public void setMyBmsUserRoleDAO(BmsUserRoleDAO myBmsUserRoleDAO)
	{
		this.myBmsUserRoleDAO = myBmsUserRoleDAO;
	}
	
	public BmsUserLocationsDAO getMyBmsUserLocationsDAO()
	{
		return myBmsUserLocationsDAO;
	}
	
	public void setMyBmsUserLocationsDAO(BmsUserLocationsDAO myBmsUserLocationsDAO)
	{
		this.myBmsUserLocationsDAO = myBmsUserLocationsDAO;
	}


	/**
	 * Any user the DAO finds is returned, but locations and roles are loaded only when isAvaliable
	 * is true, so an unavailable user comes back without them.
	 */
	public TBmsUserDTO validateUser(String username, String password) {
            TBmsUserDTO user = myBmsUserDAO.validateUser(username,password);
            if (user != null && user.isAvaliable()){
            this.initTBmsUserLocationsDTO(user);
            this.initTBmsUserRoleDTO(user);
            }
            return user;
        }


    /**
     * Returns null unless exactly one user has this login name; roles are not loaded here.
     */
    public TBmsUserDTO getUserWithLocationsByUserLoginid(String loginid){
        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(
            HqlProperty.getEq("userLoginName", loginid));
        List list = myBmsUserDAO.list(limit);
        if(list.size()==1){
            TBmsUserDTO user = (TBmsUserDTO)list.get(0);
            this.initTBmsUserLocationsDTO(user);
            return user;
        }
        return null;
    }

}
