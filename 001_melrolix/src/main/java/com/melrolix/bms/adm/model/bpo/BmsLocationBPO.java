package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsLocationDAO;
import com.melrolix.bms.adm.model.dao.BmsRoleDAO;
import com.melrolix.bms.adm.model.dao.BmsUserDAO;
import com.melrolix.bms.adm.model.dao.BmsUserLocationsDAO;
import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.dto.TBmsLocationDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.bms.adm.model.dto.TBmsUserLocationsDTO;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.exception.ValidateException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.util.JoinHelper;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Location权限设置
 */
public class BmsLocationBPO extends BpoSupport {

    /** DAO **/
    private BmsLocationDAO myBmsLocationDAO;

    
    private BmsUserLocationsDAO myBmsUserLocationsDAO;

    private BmsUserDAO myBmsUserDAO;
    
    private BmsRoleDAO myBmsRoleDAO;

    /**
     * do saveTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveTX(TBmsLocationDTO dto) throws AppException {
    	// stepinfo is rebuilt from the current parent chain on every save; an update rebuilds
    	// the paths of the descendants too.
    	dto.setStepinfo(getStepInfo(dto));
        myBmsLocationDAO.save(dto);
    }

    /**
     * do updateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void updateTX(TBmsLocationDTO dto) throws AppException {
    	dto.setStepinfo(getStepInfo(dto));
        myBmsLocationDAO.update(dto);
        updateChildsStepInfo(dto.getId());
    }

    /**
     * do saveOrUpdateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveOrUpdateTX(TBmsLocationDTO dto) throws AppException {
    	dto.setStepinfo(getStepInfo(dto));
        myBmsLocationDAO.saveOrUpdate(dto);
        updateChildsStepInfo(dto.getId());
    }

    /**
     * do deleteTX.
     *
     * @param id - key
     * @return boolean
     * @throws AppException
     */
    public boolean deleteTX(String id) throws AppException {
    	
    	// A location that still has child locations cannot be deleted.
    	LimitInfo limit=new LimitInfo();
    	limit.addFilterProperty(HqlProperty.getEq("parentid", id));
    	List list=myBmsLocationDAO.list(limit);
    	
    	if(list.size()>0){
    		
    		throw new ValidateException("bmslocation", "deleteWithChildsError");
    		
    	}
    	
    	
        TBmsLocationDTO dto = myBmsLocationDAO.get(id);
        
        
        
        
        // A null parentid marks the root. The root, and an id that loads nothing, are rejected
        // with deleteIsRootError. Otherwise users are checked before roles, and either one blocks
        // the delete.
        if(dto!=null&&dto.getParentid()!=null){
        // Users tied to this location block the delete.
        List users=myBmsUserDAO.listByTBmsLocationDTOCheck(id);
    	
    	if(users.size()>0){
    		
    		throw new ValidateException("bmslocation", "deleteWithUserAsError");
    		
    	}
    	
    	
    	// Roles tied to this location also block the delete.
    	List roles=myBmsRoleDAO.listByTBmsLocationDTO(id);
    	
    	if(roles.size()>0){
    		
    		throw new ValidateException("bmslocation", "deleteWithRoleAsError");
    		
    	}
    	
    	myBmsLocationDAO.delete(dto);
    	
        return true;}else{
        	
        	 throw new ValidateException("bmslocation", "deleteIsRootError");
        }
    }
    /**
     * do get.
     *
     * @param id - key
     * @return Object
     * @throws AppException
     */
    public TBmsLocationDTO get(String id) throws AppException {
        return myBmsLocationDAO.get(id);
    }

    /**
     * do list.
     *
     * @param limit - limit sql
     * @return List
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsLocationDAO.list(limit);
    }
    /**
     * do listByIds.
     *
     * @param ids - keys
     * @return List
     * @throws AppException
     */
    public List listByIds(String ids) throws AppException {
    	
    	// Turns "a,b" into "'a','b'" for an IN list. Single quotes are doubled by escapeSql before
    	// the commas are replaced.
    	ids=new StringBuffer("\'").append(StringEscapeUtils.escapeSql(ids).replaceAll(",", "\',\'")).append("\'").toString();
    	
        return myBmsLocationDAO.listByIds(ids);
    }

    /**
     * do listTBmsUserLocationsDTObyFK.
     *
     * @param id - foreign key
     * @return List
     * @throws AppException
     */
    public List listTBmsUserLocationsDTObyFK(String id) throws AppException {
        return myBmsUserLocationsDAO.listByTBmsLocationDTO(id);
    }

    /**
     * eager load the property's relation: TBmsUserLocationsDTO
     * @param dto - object target
     */
    public void initTBmsUserLocationsDTO(TBmsLocationDTO dto){
        dto.setTbTBmsUserLocationsDTOList(myBmsUserLocationsDAO.listByTBmsLocationDTO(dto.getId()));
    }

    /**
     * Eager load the property's relation: TBmsUserLocationsDTO for List
     * @param dtos - object list
     */
    public void initTBmsUserLocationsDTOList(List dtos){
        Iterator it = dtos.iterator();
        while(it.hasNext()){
            TBmsLocationDTO dto = (TBmsLocationDTO)it.next();
            initTBmsUserLocationsDTO(dto);
        }

    }

    /**
     * do listTBmsUserDTObyFK.
     *
     * @param id - foreign key
     * @return List
     * @throws AppException
     */
    public List listTBmsUserDTObyFK(String id) throws AppException {
        return myBmsUserDAO.listByTBmsLocationDTO(id);
    }
    
    public List listLocationsUser(String locationid){
    	return myBmsUserDAO.listLocationsUser(locationid);
    }

    /**
     * eager load the property's relation: TBmsUserDTO
     * @param dto - object target
     */
    public void initTBmsUserDTO(TBmsLocationDTO dto){
        dto.setTbTBmsUserDTOList(myBmsUserDAO.listByTBmsLocationDTO(dto.getId()));
    }

    /**
     * Eager load the property's relation: TBmsUserDTO for List
     * @param dtos - object list
     */
    public void initTBmsUserDTOList(List dtos){
        Iterator it = dtos.iterator();
        while(it.hasNext()){
            TBmsLocationDTO dto = (TBmsLocationDTO)it.next();
            initTBmsUserDTO(dto);
        }

    }


    /**
     * do listTBmsRoleDTObyFK.
     *
     * @param id - foreign key
     * @return List
     * @throws AppException
     */
    public List listTBmsRoleDTObyFK(String id) throws AppException {
        return myBmsRoleDAO.listByTBmsLocationDTO(id);
    }

    /**
     * eager load the property's relation: TBmsRoleDTO
     * @param dto - object target
     */
    public void initTBmsRoleDTO(TBmsLocationDTO dto){
        dto.setTbTBmsRoleDTOList(myBmsRoleDAO.listByTBmsLocationDTO(dto.getId()));
    }

    /**
     * Eager load the property's relation: TBmsRoleDTO for List
     * @param dtos - object list
     */
    public void initTBmsRoleDTOList(List dtos){
        Iterator it = dtos.iterator();
        while(it.hasNext()){
            TBmsLocationDTO dto = (TBmsLocationDTO)it.next();
            initTBmsRoleDTO(dto);
        }

    }


    ////////////////////////////////////////////
    // Getter methods
    ////////////////////////////////////////////
    /***
     * get location tree path description
     * @param dto
     * @return
     */
    private String getStepInfo(TBmsLocationDTO dto){
    	// Walks parentid links up to the first node whose parentid is null and prepends each
    	// ancestor's name with the configured separator. For a root "China", a child "Beijing" and
    	// a leaf "Haidian", with "/" as the separator, the result is "China/Beijing/Haidian".
    	// String.valueOf turns a null ancestor name into "null".
    	String split=GlobalConfig.getProperty("bms", "locationTreeListSplit");
    	String re=dto.getName();
    	while(dto.getParentid()!=null){
    		TBmsLocationDTO p=myBmsLocationDAO.get(dto.getParentid());
    		re=new StringBuffer(String.valueOf(p.getName())).append(split).append(re).toString();
    		dto=p;
    	}
    	
    	return re;
    	
    }
    /**
     * rebuilds the path description of each descendant of the location
     */
    private void updateChildsStepInfo(String id){
    	LimitInfo limit=new LimitInfo();
    	limit.addFilterProperty(HqlProperty.getEq("parentid", id));
    	Iterator it=myBmsLocationDAO.list(limit).iterator();
    	while(it.hasNext()){
    		TBmsLocationDTO child=(TBmsLocationDTO)it.next();
    		child.setStepinfo(getStepInfo(child));
    		updateChildsStepInfo(child.getId());
    	}
    }
    public List listLocationsAssoWithUser(String id){
    	
    	return myBmsUserLocationsDAO.listLocationsAssoWithUser(id);
    }
    public BmsLocationDAO getMyBmsLocationDAO() {
        return myBmsLocationDAO;
    }

    ////////////////////////////////////////////
    // Setter methods
    ////////////////////////////////////////////
    
    public void setMyBmsLocationDAO(BmsLocationDAO myBmsLocationDAO) {
        this.myBmsLocationDAO = myBmsLocationDAO;
    }

	public BmsUserLocationsDAO getMyBmsUserLocationsDAO() {
		return myBmsUserLocationsDAO;
	}

	public void setMyBmsUserLocationsDAO(BmsUserLocationsDAO myBmsUserLocationsDAO) {
		this.myBmsUserLocationsDAO = myBmsUserLocationsDAO;
	}

	public BmsUserDAO getMyBmsUserDAO() {
		return myBmsUserDAO;
	}

	public void setMyBmsUserDAO(BmsUserDAO myBmsUserDAO) {
		this.myBmsUserDAO = myBmsUserDAO;
	}

	public BmsRoleDAO getMyBmsRoleDAO() {
		return myBmsRoleDAO;
	}

	public void setMyBmsRoleDAO(BmsRoleDAO myBmsRoleDAO) {
		this.myBmsRoleDAO = myBmsRoleDAO;
	}
	
	/***
	 * 获取可以选择的用户，并指定当前区域已赋权的用户（checked）
	 * @param limit
	 * @param id
	 * @return
	 */
	public List listUserForLocationSel(LimitInfo limit,String id){
		// Returns the requested page of users, with "checked" set on those already assigned to the
		// location. The match uses List.contains, so it depends on how TBmsUserDTO defines equals.
		List list=myBmsUserDAO.list(limit);
		List selectedUsers=myBmsUserDAO.listLocationsUser(id);
		Iterator it=list.iterator();
		 
		 
		while(it.hasNext()){
			TBmsUserDTO user=(TBmsUserDTO)it.next();
			if (selectedUsers.contains(user)){
				
				user.setChecked("checked");
			}
		}
		
		return list;
		
	}
	
	/***
	 * 分配用户区域所属
	 * @param locationid
	 * @param chks
	 * @param notChks
	 */
	public void defineLocationsUserTX(String locationid,String chks,String notChks){
		
		// Removes existing links for users whose box was cleared, one row at a time.
		if(!StringUtils.isBlank(notChks)){
			List list=myBmsUserLocationsDAO.listByLocationAndUsers(locationid, notChks);
			if(list!=null&&list.size()>0){
    			Iterator it=list.iterator();
    			while(it.hasNext()){
    				myBmsUserLocationsDAO.delete((TBmsUserLocationsDTO)it.next());
    				
    			}
    			
    		}
					
		}
		
		
		
		// Existing links for the checked users are deleted first and then saved again one per id.
		// This keeps an already-assigned user from getting a second link.
		if(!StringUtils.isBlank(chks)){
    		
    		List list=myBmsUserLocationsDAO.listByLocationAndUsers(locationid, chks);
    		if(list!=null&&list.size()>0){
    			myBmsUserLocationsDAO.deleteAll(list);
    		
    		}
    		// Ids are split on commas exactly as given; no trimming is done.
    		String[] cks=chks.split(",");
    		
    		
    		for(int i=0;i<cks.length;i++){
    			TBmsUserLocationsDTO ul=new TBmsUserLocationsDTO();
    			ul.setTbTBmsLocationDTO(new TBmsLocationDTO(locationid));
    			ul.setTbTBmsUserDTO(new TBmsUserDTO(cks[i]));
    			
    			myBmsUserLocationsDAO.save(ul);
    			
    		}
    		
    	}
		
		
		
		
		
}
	
	/**
	 * Returns the ids of all descendants of parent in depth-first order, without parent itself.
	 * For A→B and B→C, calling with A gives [B, C]. The whole list is rescanned for each match,
	 * every element must be a TBmsDeptDTO, and parent must not be null because equals is called on
	 * it.
	 */
	private List treeFilter(List list,String parent){ 
		
		List ids=new ArrayList();
		
		
		
		Iterator it=list.iterator();
		while(it.hasNext()){
			TBmsDeptDTO dept=(TBmsDeptDTO)it.next();
			if(parent.equals(dept.getParentid())){
				ids.add(dept.getId());
				ids.addAll(treeFilter(list,dept.getId()));
				
			}
			
		}
		
		return ids;
	}
	
	/**
	 * Assigns the location to every user in the department and in all of its subdepartments.
	 */
	public void defineLocationsUserTX(String locationid,String deptid){
		
		List allDepts=myBmsLocationDAO.listAllDepts();
		
		List depts=treeFilter(allDepts,deptid);
				
		String deptids=JoinHelper.join(depts,",");
		
		// The department itself is listed first, then its descendants. For "d" with descendants
		// "b" and "c" this gives "d,b,c".
		deptids=new StringBuffer(deptid).append(",").append(deptids).toString();
		List list=myBmsUserDAO.listByUserDeptAll(deptids);
			
		
		
		String ids=JoinHelper.join(list,",","id");
		
		// Existing links between this location and these users are deleted first, so the save loop
		// below leaves at most one new link per user.
		List delete=myBmsUserLocationsDAO.listByLocationAndUsers(locationid, ids);
		if(delete!=null&&delete.size()>0){
			myBmsUserLocationsDAO.deleteAll(delete);
		
		}
		
		Iterator it=list.iterator();
		
		while(it.hasNext()){
			TBmsUserDTO u=(TBmsUserDTO)it.next();
			TBmsUserLocationsDTO ul=new TBmsUserLocationsDTO();
			ul.setTbTBmsLocationDTO(new TBmsLocationDTO(locationid));
			ul.setTbTBmsUserDTO(u);
			myBmsUserLocationsDAO.save(ul);
			
	    }
	}
	

}
