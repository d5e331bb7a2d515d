package com.melrolix.bms.adm.model.bpo;

import com.melrolix.bms.adm.model.dao.BmsDeptDAO;
import com.melrolix.bms.adm.model.dao.BmsUserDAO;
import com.melrolix.bms.adm.model.dto.TBmsDeptDTO;
import com.melrolix.bms.adm.model.facade.BmsLogFactory;
import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.exception.ValidateException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Data BPO Business Process Object
 */
public class BmsDeptBPO extends BpoSupport {

    /** DAO **/
    private BmsDeptDAO myBmsDeptDAO;

    private BmsUserDAO myBmsUserDAO;

    /**
     * do saveTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveTX(TBmsDeptDTO dto) throws AppException {
        myBmsDeptDAO.save(dto);
    }

    /**
     * do updateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void updateTX(TBmsDeptDTO dto) throws AppException {
        myBmsDeptDAO.update(dto);
    }

    /**
     * do saveOrUpdateTX.
     *
     * @param dto - object value
     * @throws AppException
     */
    public void saveOrUpdateTX(TBmsDeptDTO dto) throws AppException {
        myBmsDeptDAO.saveOrUpdate(dto);
    }

    /**
     * do deleteTX.
     *
     * @param id - key
     * @return boolean
     * @throws AppException
     */
    public boolean deleteTX(String id) throws AppException {
    	
    	// A department that still has child departments cannot be deleted. This check runs before
    	// the record is loaded, so an id with no children and no record falls through to the root
    	// error below.
    	LimitInfo limit=new LimitInfo();
    	limit.addFilterProperty(HqlProperty.getEq("parentid", id));
    	List list=myBmsDeptDAO.list(limit);
    	
    	if(list.size()>0){
    		
    		throw new ValidateException("bmsdept", "deleteWithChildsError");
    		
    	}
        TBmsDeptDTO dto = myBmsDeptDAO.get(id);
        
        if(dto!=null){
        	// The configured "bmsdept.del" pattern receives the name as {0} and the remark as {1}.
        	// The text goes to BmsLogFactory before the user and root checks, so it is handed over
        	// even when one of those checks then throws.
        	String objDesc=MessageFormat.format(GlobalConfig.getProperty("bmslog", "bmsdept.del"), new String[]{dto.getName(),dto.getRemark()});
        	BmsLogFactory.encapsulateInfo(true, objDesc,null);
        }
        
        // A null parentid marks the root. The root, and an id that loads nothing, are both
        // rejected with deleteIsRootError.
        if(dto!=null&&dto.getParentid()!=null){
        	// Users still assigned to the department block the delete.
        	List users=listTBmsUserDTObyFK(id);
        	if(users.size()>0){
        		
        		throw new ValidateException("bmsdept", "deleteWithUserAsError");
        		
        	}
        	
        	myBmsDeptDAO.delete(dto);
        	return true;
        }else{
        	throw new ValidateException("bmsdept", "deleteIsRootError");
        	
        }
        
        
    }
    /**
     * do get.
     *
     * @param id - key
     * @return Object
     * @throws AppException
     */
    public TBmsDeptDTO get(String id) throws AppException {
        return myBmsDeptDAO.get(id);
    }

    /**
     * do list.
     *
     * @param limit - limit sql
     * @return List
     * @throws AppException
     */
    public List list(LimitInfo limit) throws AppException {
        return myBmsDeptDAO.list(limit);
    }
    /**
     * do listByIds.
     *
     * @param ids - keys
     * @return List
     * @throws AppException
     */
    public List listByIds(String ids) throws AppException {
    	
    	// Turns "a,b" into "'a','b'" for an IN list. escapeSql doubles single quotes before the
    	// commas are replaced.
    	ids=new StringBuffer("\'").append(StringEscapeUtils.escapeSql(ids).replaceAll(",", "\',\'")).append("\'").toString();
    	
        return myBmsDeptDAO.listByIds(ids);
    }

    /**
     * do listTBmsUserDTObyFK.
     *
     * @param id - foreign key
     * @return List
     * @throws AppException
     */
    public List listTBmsUserDTObyFK(String id) throws AppException {
        return myBmsUserDAO.listByTBmsDeptDTO(id);
    }

    /**
     * eager load the property's relation: TBmsUserDTO
     * @param dto - object target
     */
    public void initTBmsUserDTO(TBmsDeptDTO dto){
        // Overwrites the DTO's user list with the users whose department is dto's id, using one
        // query per call.
        dto.setTbTBmsUserDTOList(myBmsUserDAO.listByTBmsDeptDTO(dto.getId()));
    }

    /**
     * Eager load the property's relation: TBmsUserDTO for List
     * @param dtos - object list
     */
    public void initTBmsUserDTOList(List dtos){
        // Runs one query per department. Every element must be a TBmsDeptDTO, or the cast throws
        // ClassCastException.
        Iterator it = dtos.iterator();
        while(it.hasNext()){
            TBmsDeptDTO dto = (TBmsDeptDTO)it.next();
            initTBmsUserDTO(dto);
        }

    }


    ////////////////////////////////////////////
    // Getter methods
    ////////////////////////////////////////////
    
    public BmsDeptDAO getMyBmsDeptDAO() {
        return myBmsDeptDAO;
    }

    ////////////////////////////////////////////
    // Setter methods
    ////////////////////////////////////////////
    
    public void setMyBmsDeptDAO(BmsDeptDAO myBmsDeptDAO) {
        this.myBmsDeptDAO = myBmsDeptDAO;
    }

	public BmsUserDAO getMyBmsUserDAO() {
		return myBmsUserDAO;
	}

	public void setMyBmsUserDAO(BmsUserDAO myBmsUserDAO) {
		this.myBmsUserDAO = myBmsUserDAO;
	}

	public TBmsDeptDTO getRootNode(){
    	return myBmsDeptDAO.getRootNode();
    }


}
